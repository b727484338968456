package lanmevia.mb32.services;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.utils.AppUtils;

import unnamed.SettingsCache;

public class ScreenReceiver extends BroadcastReceiver
{
    
    /**
     * These flags are static, so every instance of this receiver shares one screen and unlock
     * state.
     */
    public static boolean screenOn = true;
    public static boolean waitingForUnlock = false;
    public static boolean volumeMuted = false;
    /** Playback was paused by a screen-off; MainPage resumes it when the screen comes back. */
    public static boolean wasScreenOff = false;
    /** Cleared when a local track starts, which no screen-on resumes. */
    public static boolean shouldResume = false;
   
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) 
		{
            // Only the first screen-off after the screen was on does any work; repeated screen-off
            // broadcasts only reset the flags below.
            if (screenOn)
            {   
                screenOn = false;
                
                if (context instanceof MainPage)
                {
                    AppUtils.logEvent(context, null, "OnScreenOff");
                    
                    if (((MainPage)context).playerBinder != null)
                    {
                        // Mode 2 always pauses. Mode 1 acts only when the current song has source
                        // type 1 and the player is playing.
                        if (SettingsCache.getBackgroundPlayVersion(context) == 2)
                        {
                            ((MainPage)context).pauseOnLeave();
                        }
                        else if (SettingsCache.getBackgroundPlayVersion(context) == 1)
                        {
                            if (((MainPage)context).currentTrack != null)
                            {
                                if (((MainPage)context).currentTrack.source == 1)
                                {
                                    if (((MainPage)context).playerBinder.service.isPlaying())
                                    {
                                        // In player states 1 and 3 (playing, buffering) the music
                                        // volume is saved to savedVolume and muted. volumeMuted
                                        // records whether that happened, so a later restore knows
                                        // if there is a volume to put back.
                                        if (((MainPage)context).adFreeState == 1 || ((MainPage)context).adFreeState == 3)
                                        {
                                            // Remember the current volume, then mute the music stream.
                                            AudioManager mgr = (AudioManager) ((MainPage)context).getSystemService(Context.AUDIO_SERVICE);
                                            
                                            ((MainPage)context).savedVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
                                            mgr.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                                            volumeMuted = true;
                                        }
                                        else
                                        {
                                            volumeMuted = false;
                                        }  

                                        ((MainPage)context).pauseOnLeave();
                                        wasScreenOff = true;
                                        shouldResume = true;
                                    }
                                    else
                                    {
                                        if (SettingsCache.getBackgroundPlayVersion(context) != 2)
                                        {
                                            ((MainPage)context).reportPlaybackStatus();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                
            }
            
			// Screen-off cancels any pending unlock wait, so an unlock that follows does not call
			// onScreenStateChanged twice.
			screenOn = false;
			waitingForUnlock = false;
		} 
        else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) 
        {
            // Screen-on acts only after a screen-off. Behind the keyguard, onScreenStateChanged is deferred
            // until ACTION_USER_PRESENT arrives.
            if (!screenOn)
            {
                KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                
                // While the keyguard is shown, wait for the user to unlock.
                if (myKM.inKeyguardRestrictedInputMode())
                {
                    waitingForUnlock = true;
                }
                else
                {    
                    if (context instanceof MainPage)
                    {
                        ((MainPage)context).onScreenStateChanged(false);
                    }
                    
                    waitingForUnlock = false;
                }
            }
            else
            {
                waitingForUnlock = false;
            }
            
			screenOn = true;
		}
        else if (intent.getAction().equals(Intent.ACTION_USER_PRESENT))
        {
            // onScreenStateChanged(true) runs on unlock only when the matching screen-on was deferred by the
            // keyguard.
            if (waitingForUnlock)
            {
                if (context instanceof MainPage)
                {
                    ((MainPage)context).onScreenStateChanged(true);
                }
                
                waitingForUnlock = false;
            }
        }
	}

}
