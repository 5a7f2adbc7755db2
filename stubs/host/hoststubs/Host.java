package hoststubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;

import com.cyrenex.player.live.latest.musicbeatplayer.player.MusicService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * Stand-in for the host's part of a start under Robolectric: the device's media library with the
 * rows of stubs/library.tsv, a media file behind each song for ShadowMediaPlayer, and the music
 * service's binder handed to bindService as Android would.
 */
public final class Host {

    private Host() {
    }

    /** Registers the media library stand-in and fills it from stubs/library.tsv. */
    public static void installLibrary(Application app) throws IOException {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ContentResolver resolver = app.getContentResolver();
        List<String> lines = Files.readAllLines(Paths.get("stubs", "library.tsv"), StandardCharsets.UTF_8);
        String[] columns = null;
        for (String line : lines) {
            if (line.startsWith("# path\t")) {
                columns = line.substring(2).split("\t");
            } else if (!line.startsWith("#") && !line.isEmpty()) {
                String[] fields = line.split("\t");
                ContentValues values = new ContentValues();
                for (int i = 1; i < fields.length; i++) {
                    values.put(columns[i], fields[i]);
                }
                resolver.insert(Uri.parse("content://media/" + fields[0]), values);
                if (values.containsKey("_data")) {
                    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(values.getAsString("_data")),
                            new ShadowMediaPlayer.MediaInfo(values.getAsInteger("duration"), 0));
                }
            }
        }
    }

    /** Makes bindService hand the app a running music service. */
    public static MusicService registerMusicService(Application app) {
        MusicService service = Robolectric.setupService(MusicService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, MusicService.class),
                new ComponentName(app, MusicService.class), service.onBind(null));
        return service;
    }
}
