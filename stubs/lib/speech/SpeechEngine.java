// Stands in for the on-phone speech recogniser (an outside SDK, not served by any registry) that
// the dictation dialog's RemoteVoiceClient uses when it has no TV (ip == null). Its input is the
// recorded microphone audio; the words in it are the ones the person at the phone says, which
// whoever plays that person (a test or the start) gives with say().
package speech;

public final class SpeechEngine {
	/** Mean absolute sample level above which a recording holds speech rather than silence. */
	private static final int SPEECH_LEVEL = 500;
	private static volatile String said;

	private SpeechEngine() {
	}

	/** What the person at the microphone says from now on; null: says nothing. */
	public static void say(String words) {
		said = words;
	}

	/** The text of a 16-bit little-endian PCM recording: what was said if it holds speech, else "". */
	public static String recognize(byte[] pcm) {
		long sum = 0;
		int samples = pcm.length / 2;
		for (int i = 0; i < samples; i++) {
			sum += Math.abs((short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8)));
		}
		String words = said;
		return samples > 0 && sum / samples > SPEECH_LEVEL && words != null ? words : "";
	}
}
