// Replacement for the media player of the Basic tool's runtime (outside code): written from the
// generated callers, over android.media.MediaPlayer. Files may come from the assets.
package anywheresoftware.b4a.objects;

import android.media.MediaPlayer;

import java.io.IOException;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {

    /** A new player (the previous one, if any, is released). */
    public void Initialize() {
        MediaPlayer old = getObjectOrNull();
        if (old != null)
            old.release();
        setObject(new MediaPlayer());
    }

    /** Loads and prepares a sound file (dir may be File.DirAssets). */
    public void Load(String dir, String fileName) throws IOException {
        MediaPlayer mp = getObject();
        mp.reset();
        if (dir.equals(File.getDirAssets())) {
            // an asset is played from a copy in the cache (an asset may be compressed, and the host
            // cannot close an asset's file descriptor)
            String copy = "player_" + fileName.replace('/', '_');
            File.Copy(dir, fileName, File.getDirInternalCache(), copy);
            mp.setDataSource(File.Combine(File.getDirInternalCache(), copy));
        } else {
            mp.setDataSource(File.Combine(dir, fileName));
        }
        mp.prepare();
    }

    public void Play() {
        getObject().start();
    }

    public void Stop() {
        getObject().stop();
    }

    public boolean IsPlaying() {
        return getObject().isPlaying();
    }
}
