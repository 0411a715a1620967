/*
 * Drives one audio sample through recording and playback: RecorderService does the recording,
 * while playback runs on a MediaPlayer owned by this object. The int state (idle, recording,
 * playback, paused playback) drives which actions apply, and the listener receives state changes
 * and numeric error codes. currentFile is the shared sample: startRecording creates it in
 * recordDir, renameRecording renames it, playAt plays it and discardRecording deletes it. stopAll
 * ends recording and then playback; it runs before a new recording or a fresh playback, and on
 * player completion or error. saveState and restoreState carry the sample path and length through
 * a Bundle.
 */
package com.elnetro.app.ui.myresume.recorder;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.elnetro.app.ui.myresume.RecordNewResumeActivity;
import com.elnetro.app.ui.myresume.RecorderService;

import java.io.File;
import java.io.IOException;

public class RecordPlaybackController implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private static final int STATE_IDLE = 0;
    private static final int STATE_RECORDING = 1;
    private static final int STATE_PLAYBACK = 2;
    private static final int STATE_PAUSING_PLAYBACK = 3;

    /**
     * Starts idle; playback changes go through setState, while syncWithService and reset assign it
     * directly without setState's change check.
     */
    private int state = STATE_IDLE;
    private RecordStateListener listener = null;
    /**
     * Wall-clock start in ms, set from System.currentTimeMillis or taken from the service;
     * getElapsedSeconds and stopRecording subtract it from now.
     */
    private long startTime = 0;
    /**
     * Sample length in whole seconds; 0 means no finished sample, and syncWithService treats a
     * file whose length is 0 as not playable.
     */
    private int sampleLength = 0;
    /**
     * The one sample file shared by recording, renaming, playback, saving and deletion; null until
     * startRecording, restoreState or syncWithService sets it.
     */
    private File currentFile = null;
    
    private File recordDir = null;
    
    private MediaPlayer player = null;
    
    private Context context;
    
    public RecordPlaybackController(Context context){
    	this.context= context;
    	// Creates the recording folder under external storage if it is absent, then adopts any
    	// recording the service already has running, so state matches it.
    	File f = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/12580pin/sound_recorder");

		// 目录不存在，就创建
		if (!f.exists())
		{
			f.mkdirs();
		}
		recordDir = f;
		syncWithService();
    }
    
    private void notifyStateChanged(int state) {
        if(listener != null) {
            listener.onStateChanged(state);
        }
    }
    
    /**
     * position is a fraction of the track in 0..1; for example, 0.5 on a 60000 ms track seeks to
     * 30000 ms.
     */
    public void playAt(float position) {
        // When paused, the existing player resumes at the new position instead of being rebuilt;
        // startTime is backdated by the position read before the seek.
        if(getState() == STATE_PAUSING_PLAYBACK) { 
            int currentPosition = player.getCurrentPosition();
            startTime = System.currentTimeMillis() - currentPosition; 
            player.seekTo((int)(player.getDuration() * position));
            player.start();
            setState(STATE_PLAYBACK);
        } else {
            // Otherwise anything running is stopped and a new player is built; with no currentFile
            // it plays the activity's shared audioSource path.
            stopAll();
            player = new MediaPlayer();
            try {
            	if(null==currentFile){
            		player.setDataSource(RecordNewResumeActivity.audioSource);
            	}else{
            		player.setDataSource(currentFile.getAbsolutePath());
            	}

                // Listeners are attached before prepare, so a later completion or error runs
                // stopAll through this object.
                player.setOnCompletionListener(this);
                player.setOnErrorListener(this);
                player.prepare();
                player.seekTo((int)(player.getDuration() * position));
                player.start();
            } catch (IllegalArgumentException e) {
                notifyError(2);
                player.release();
                player = null;
                return;
            } catch (IOException e) {
                notifyError(1);
                player.release();
                player = null;
                return;
            } 
            startTime = System.currentTimeMillis();
            setState(STATE_PLAYBACK);
        }
    }
    
    /**
     * Notifies the listener only when the value really changes, so repeated calls with the same
     * state stay silent.
     */
    public void setState(int state) {
        if(state != this.state) {
            this.state = state;
            notifyStateChanged(this.state);
        }
    }
    
    /**
     * Stops any playback or recording first; a temp file is created only when no sample exists, so
     * later calls reuse currentFile, and the format, quality and size limit go straight to
     * RecorderService.
     */
    public void startRecording(int format, String recordName, String extension, boolean highQuality, long maxFileSize) {
        stopAll();
        if(currentFile == null) {
            try {
                // createTempFile adds a unique middle part between the prefix and the given
                // extension; renameRecording then gives it recordName, which it skips for an empty
                // name.
                currentFile = File.createTempFile("recording", extension, recordDir);
                renameRecording(recordName);
            } catch (IOException e) {
            	notifyError(1);
                return;
            }
        }
        // The service does the recording; this object keeps only the start time, for elapsed
        // seconds and the sample length.
        RecorderService.requestStart(context, format, currentFile.getAbsolutePath(), highQuality, maxFileSize);
        startTime = System.currentTimeMillis();
    }
    
    /**
     * currentFile must be non-null here, since its path is read unconditionally.
     */
    public void saveState(Bundle recorderState) {
        recorderState.putString("sample_path", currentFile.getAbsolutePath());
        recorderState.putInt("sample_length", sampleLength);
    }
    
    public void setListener(RecordStateListener listener){
        this.listener = listener;
    }
    
    /**
     * Keeps the current extension: for /dir/recording123.amr and the name interview, the target is
     * /dir/interview.amr. Skipped while playing or recording, for an empty name, or when the path
     * would not change; currentFile moves only if renameTo succeeds.
     */
    public void renameRecording(String name) {
		if (currentFile != null && state != STATE_PLAYBACK
				&& state != STATE_RECORDING
				&& !TextUtils.isEmpty(name)) {
			String absolutePath = currentFile.getAbsolutePath();
			int li = absolutePath.lastIndexOf('.');
			String extension = absolutePath.substring(li);
			File newFile = new File(currentFile.getParent() + "/" + name
					+ extension);
			if (!TextUtils.equals(absolutePath, newFile.getAbsolutePath())) {
				if (currentFile.renameTo(newFile)) {
					currentFile = newFile;
				}
			}
		}
	}	
    
    /**
     * Returns whether playback can be offered. While the service records, it adopts the service's
     * start time and path and returns false. Otherwise a file with sampleLength 0 is not playable,
     * while having no file at all counts as available.
     */
    public boolean syncWithService() {
        boolean playbackAvailable = true;
        if(RecorderService.isRecording()) {
            state = STATE_RECORDING;
            startTime = RecorderService.getRecordStartTime();
            currentFile = new File(RecorderService.getRecordPath());
            playbackAvailable = false;
        } else { 
            // state still reads recording although the service has stopped, so nothing is playable
            // yet.
            if(state != STATE_RECORDING) { 
                if(currentFile == null || sampleLength != 0) {
                    playbackAvailable = true;
                } else {
                    playbackAvailable = false;
                }
            } else {
                playbackAvailable = false; 
            }
        }
        return playbackAvailable;
    }
    
    public int getState() {
        return state;
    }
    
    public void notifyError(int what) {
        if(listener != null) {
            listener.onError(what);
        }
    }
    
    /**
     * Ignores bundles missing the path or the length (-1 default), paths whose file is gone, and
     * the sample already held; otherwise discardRecording deletes the current sample first.
     */
    public void restoreState(Bundle recorderState) {
        String samplePath = recorderState.getString("sample_path");
        if(samplePath == null) {
            return;
        }
        int sampleLength = recorderState.getInt("sample_length", -1);
        if(sampleLength == -1) {
            return;
        }
        File file = new File(samplePath);
        if(!file.exists()) { 
            return;
        }
        if(currentFile != null && currentFile.getAbsolutePath().compareTo(file.getAbsolutePath()) == 0) {
            return;
        }
        discardRecording();
        currentFile = file;
        this.sampleLength = sampleLength;
        notifyStateChanged(STATE_IDLE);
    }
    
    /**
     * name must include the extension, since it is matched as given inside recordDir.
     */
    public boolean hasRecording(String name) {
        if(!TextUtils.isEmpty(name)){
        	File file = new File(recordDir.getAbsolutePath()+"/"+name);
        	return file.exists();
        }
    	return false;
    }
    
    /**
     * Recording time comes from the wall clock, so a start 12500 ms ago gives 12; playback time
     * comes from the player position, truncated to seconds; idle gives 0.
     */
    public int getElapsedSeconds() {
        int elapsedSeconds = 0;
        if(state == STATE_RECORDING) {
            elapsedSeconds = (int)((System.currentTimeMillis() - startTime) / 1000);
        } else if(state == STATE_PLAYBACK || state == STATE_PAUSING_PLAYBACK) { 
            if(player != null) {
                elapsedSeconds = player.getCurrentPosition()/1000;
            }
        }
        return elapsedSeconds;
    }
    
    /**
     * Returns 0 without a player; 15000 ms played of 60000 gives 0.25.
     */
    public float getPlaybackProgress() {
        if(player != null) {
            return (float)player.getCurrentPosition() / (float)player.getDuration();
        }
        return 0;
    }
    
    public int getSampleLength() {
        return sampleLength;
    }
    
    public File getFile() {
        return currentFile;
    }
    
    /**
     * Stops everything, deletes the sample file and clears the length, then reports idle.
     */
    public void discardRecording() {
        stopAll();
        if(currentFile != null) {
            currentFile.delete();
        }
        currentFile = null;
        sampleLength = 0;
        notifyStateChanged(STATE_IDLE);
    }
    
    /**
     * Unlike discardRecording, keeps currentFile and its data and only zeroes the length.
     */
    public void resetSample() {
        stopAll();
        sampleLength = 0;
        notifyStateChanged(STATE_IDLE);
    }
    
    /**
     * Forgets the sample without deleting it and recreates the recording folder if it was removed.
     */
    public void reset() {
        stopAll();
        sampleLength = 0;
        currentFile = null;
        state = STATE_IDLE;
        
        File f = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/12580pin/sound_recorder");

        // 目录不存在，就创建
        if (!f.exists())
        {
            f.mkdirs();
        }
        recordDir = f;
        
        notifyStateChanged(STATE_IDLE);
    }
    
    /**
     * Acts only while the service records; the length is truncated to seconds and raised to at
     * least 1, so a 400 ms take becomes 1 and counts as a finished sample for syncWithService.
     */
    public void stopRecording() {
        if(RecorderService.isRecording()) {
            RecorderService.requestStop(context);
            sampleLength = (int)((System.currentTimeMillis() - startTime) / 1000);
            if(sampleLength == 0){ 
                sampleLength = 1;
            }
        }
    }
    
    /**
     * Keeps the player so that playAt can resume from the paused position.
     */
    public void pausePlayback() {
        if(player != null) {
            player.pause();
            setState(STATE_PAUSING_PLAYBACK);
        }
    }
    
    /**
     * Releases the player entirely, so playAt must build a new one.
     */
    public void stopPlayback() {
        if(player != null) {
            player.stop();
            player.release();
            player = null;
            setState(STATE_IDLE);
        }
    }
    
    public void stopAll(){
        stopRecording();
        stopPlayback();
    }
    
    @Override
    public void onCompletion(MediaPlayer player){
        stopAll();
    }
    
    /**
     * Any player error stops everything and reports error 1; returning true marks the error as
     * handled, so the completion listener is not also called.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra){
        stopAll();
        notifyError(1);
        return true;
    }
}
