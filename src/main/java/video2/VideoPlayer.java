/*
 * Playback controls and a listener hook for a video player.
 */
package video2;

public interface VideoPlayer {

     void setListener(Listener listener);
     void pause();
     void play();
     void release();
     void seek(long to);
     void setMuted(boolean muted);

    interface Listener {}

}
