/*
 * Saves the results that UpdateDBService gathered into FindJobCache off the main thread, then
 * records the version. If a data set was not received, newVersion keeps the old version number for
 * it. Example: old HotSearch 3, new 4, no hot words received, so 3 is saved and the next run
 * fetches hot words again.
 */
package com.elnetro.app.service;

import com.elnetro.app.ui.findjob.cache.FindJobCache;
import com.elnetro.app.util.CollectionUtils;

class DbUpdateThread extends Thread
{
  final UpdateDBService service;

  DbUpdateThread(UpdateDBService service)
  {
    this.service = service;
  }

  // 保存新数据；没有拿到数据的部分沿用旧版本号
  public void run()
  {
	  if ((service.hotWord != null) && (service.hotWord.Result != null)&&!CollectionUtils.isListEmpty(service.hotWord.Result.Keyword)){
		  FindJobCache.saveHotWords(service.hotWord.Result.Keyword);
	      
	  }else{
		  service.newVersion.HotSearch=service.oldVersion.HotSearch;
	  }
	  
	  if (service.mutlipeValue != null){
		  FindJobCache.saveMultiValue(service.mutlipeValue);
		  FindJobCache.saveItems(service.mutlipeValue.WorkPlaceCode);
	     
	  }else{
		  service.newVersion.FunCode=service.oldVersion.FunCode;
	  }
	  
	  if ((service.itemValue != null) && (service.itemValue.Result != null)&&!CollectionUtils.isListEmpty(service.itemValue.Result.FunCode)){
		  FindJobCache.saveFunCodes(service.itemValue.Result);
	      
	   }else{
			  service.newVersion.TradeCode=service.oldVersion.TradeCode;
	   }
	  // This runs after the resets above, so the stored version numbers match what was actually
	  // cached.
	  FindJobCache.saveVersion(service.newVersion);
  }
}
