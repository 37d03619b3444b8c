/*
 * Declares an empty public class; only its implicit constructor exists.
 */
package app.client.core.media.player.playback;

public class PlaybackHandler {
}
