// Stands in for the phone's microphone: what android.media.AudioRecord reads under Robolectric.
// Audio arrives at the recorder's real rate (16-bit mono samples); while the person at the phone
// speaks it carries a voiced tone, otherwise silence. What that person says is passed to the
// phone's speech engine stand-in (speech.SpeechEngine), which hears it in the recording.
package phone;

import org.robolectric.shadows.ShadowAudioRecord;

import speech.SpeechEngine;

public class Microphone {
    private static volatile boolean speaking;

    /** The phone's microphone, silent until someone speaks. */
    public static void install() {
        say(null);
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            long sample;

            @Override
            public int readInByteArray(byte[] buf, int offset, int size, boolean blocking) {
                try {
                    // The blocking flag is ignored: every read sleeps as long as its audio lasts
                    // and fills all of size, unlike Android's AudioRecord, which returns at once
                    // when reading non-blocking.
                    Thread.sleep(size * 1000L / 2 / record.getSampleRate());
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                for (int i = offset; i + 1 < offset + size; i += 2, sample++) {
                    short v = speaking ? (short) (8000 * Math.sin(2 * Math.PI * 220 * sample / record.getSampleRate())) : 0;
                    buf[i] = (byte) v;
                    buf[i + 1] = (byte) (v >> 8);
                }
                return size;
            }
        });
    }

    /** The person at the phone says words from now on (null: falls silent). */
    public static void say(String words) {
        speaking = words != null;
        SpeechEngine.say(words);
    }
}
