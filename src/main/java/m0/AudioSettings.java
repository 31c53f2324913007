/*
 * Five final audio ints kept together: source, capture sample rate, encode sample rate, channel
 * count and format; the two rates are stored separately.
 */
package m0;

public class AudioSettings {
    public final int audioSource, captureSampleRate, encodeSampleRate, channelCount, audioFormat;

    public AudioSettings(int audioSource, int captureSampleRate, int encodeSampleRate, int channelCount, int audioFormat) {
        this.audioSource = audioSource; this.captureSampleRate = captureSampleRate; this.encodeSampleRate = encodeSampleRate;
        this.channelCount = channelCount; this.audioFormat = audioFormat;
    }
}
