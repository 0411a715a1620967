/*
 * Estimates how many seconds of recording remain, limited by free space on external storage and,
 * once a target file is set, by a byte quota for that file. setBitrate and setTarget supply the
 * rate and limits, and reset puts back the -1 timestamps so the next estimate restarts its
 * countdowns. Between changes in free blocks or file size, each estimate also counts down by the
 * seconds elapsed. status becomes 2 when free space is the limit or no file is set, and 1 when the
 * quota is.
 */
package com.elnetro.app.ui.myresume.recorder;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageEstimator {
	 private File file;
	 private long quota;
	 private int bytesPerSecond;
	 private int status = 0;
	 private long lastFreeChangeTime;
	 private long lastFileChangeTime;
	 private long lastFreeBlocks;
	 private long lastFileSize;
	 
	   public void reset() {
		   status = 0;
		   lastFreeChangeTime = -1L;
		   lastFileChangeTime = -1L;
	   }

	   public void setBitrate(int bitrate) {
		   // bitrate is in bits per second, so 128000 gives 16000 bytes per second; it must be at
		   // least 8, or estimates divide by zero.
		   bytesPerSecond = (bitrate / 8);
	   }

	   public void setTarget(File file, long quota) {
		   this.file = file;
		   this.quota = quota;
	   }

	   public long estimateRemainingSeconds()
	   {
		   long now = System.currentTimeMillis();
		   StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
		   // 32 blocks are held back as a margin, the same margin hasSpace uses.
		   long currentFreeBlocks = fs.getAvailableBlocks() - 32L;
		   long blockSize = fs.getBlockSize();
		   if (currentFreeBlocks < 0L) {
		       currentFreeBlocks = 0L;
		   }
		   if ((this.lastFreeChangeTime == -1L) || (currentFreeBlocks != this.lastFreeBlocks)) {
		       this.lastFreeChangeTime = now;
		       this.lastFreeBlocks = currentFreeBlocks;
		   }
		   // With 968 usable blocks of 4096 bytes at 16000 bytes per second this gives 247, minus
		   // the whole seconds since the block count last changed.
		   long result = this.lastFreeBlocks * blockSize / this.bytesPerSecond - (now - this.lastFreeChangeTime) / 1000L;
		   if (this.file == null) {
		       this.status = 2;
		   } else {
		       this.file = new File(this.file.getAbsolutePath());
		       long currentFileSize = this.file.length();
		       if ((this.lastFileChangeTime == -1L) || (currentFileSize != this.lastFileSize)) {
		           this.lastFileChangeTime = now;
		           this.lastFileSize = currentFileSize;
		       }
		       // Bytes left under the quota turned into seconds, minus elapsed seconds and one
		       // more second as a margin.
		       long quotaSeconds = (this.quota - currentFileSize) / this.bytesPerSecond - (now - this.lastFileChangeTime) / 1000L - 1L;
		       this.status = (result < quotaSeconds ? 2 : 1);
		       result = Math.min(result, quotaSeconds);
		   }
		   return result;
		 }

	   public int getStatus() {
		   return this.status;
	   }

	   public boolean hasSpace() {
		   StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
		   long currentFreeBlocks = fs.getAvailableBlocks();
		   if (currentFreeBlocks > 32L) {
			   return true;
		   }
		   return false; 
	  }
}
