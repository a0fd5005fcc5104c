/*
 * The SoundGroup type that SoundLoader.loadSound requires for MediaPlayer-backed sounds.
 */
package unnamed;

public final class MusicGroup extends SoundGroup {
}
