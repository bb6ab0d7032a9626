/*
 * Runs two flows over shared fields. connect() moves state from DISCONNECTED through CONNECTING to
 * CONNECTED on a background thread, which then reads framed messages until the stream ends. A talk
 * runs from startRecording() to finishRecording() or cancelRecording(): a record thread fills an
 * in-memory buffer, and finishing stops that thread, joins it and hands the bytes to a send thread
 * or, with no ip, a recognise thread. The worker threads report only by posting numeric codes to
 * handler.
 */
package com.letv.connect;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Message;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.Socket;

import speech.SpeechEngine;

/**
 * The voice link to the TV: a TCP connection to the TV's voice port that carries ProtocolCodec
 * messages both ways. Held speech is recorded from the microphone and sent as one message
 * (protocol 1, base64 PCM 16 kHz mono) when the talk finishes. Without a TV (ip null) the speech is
 * recognised on the phone by the speech engine and its text comes back as the talk result. Events
 * reach the listeners through ConnectionHandler on the thread that created the client.
 */
public class RemoteVoiceClient {
	public static final int VOICE_PORT = 5679;
	static final int PROTOCOL_AUDIO = 1;
	private static final int SAMPLE_RATE = 16000;

	ConnectionListener connectionListener;
	Object encoder;
	/**
	 * Set to 1 by startRecording and back to 0 by finishRecording, cancelRecording or prepare().
	 */
	int talkState;
	public ConnectionState state = ConnectionState.DISCONNECTED;

	private final String ip;
	private final ConnectionHandler handler;
	private Socket socket;
	/**
	 * Volatile because the record thread polls it while stopRecorder clears it from another
	 * thread.
	 */
	private volatile boolean recording;
	private Thread recordThread;
	private ByteArrayOutputStream recorded;

	public RemoteVoiceClient(Context context, String ip) {
		this.ip = ip;
		this.handler = new ConnectionHandler(this);
	}

	public void prepare() {
		talkState = 0;
	}

	public void init() {
		prepare();
	}

	public void setConnectionListener(ConnectionListener listener) {
		this.connectionListener = listener;
	}

	public void setVoiceListener(VoiceListener listener) {
		this.connectionListener = listener;
	}

	public void connect() {
		if (state != ConnectionState.DISCONNECTED) {
			return;
		}
		state = ConnectionState.CONNECTING;
		handler.sendEmptyMessage(66);
		if (ip == null) {
			state = ConnectionState.CONNECTED;
			handler.sendMessage(handler.obtainMessage(77, 0, 0));
			return;
		}
		new Thread("voice-link") {
			@Override
			public void run() {
				try {
					Socket s = new Socket();
					s.connect(new InetSocketAddress(ip, VOICE_PORT), 5000);
					// Published only after connect succeeds, so a talk finished during the attempt
					// finds null and reports 101 with arg 2.
					socket = s;
					state = ConnectionState.CONNECTED;
					handler.sendMessage(handler.obtainMessage(77, 0, 0));
					readMessages(s);
				} catch (Exception e) {
					// Only a failure during the attempt posts 99; after connecting, a read error
					// or disconnect() closing the socket falls through to the 88 below.
					if (state == ConnectionState.CONNECTING) {
						state = ConnectionState.DISCONNECTED;
						handler.sendEmptyMessage(99);
						return;
					}
				}
				if (state == ConnectionState.CONNECTED) {
					state = ConnectionState.DISCONNECTED;
					handler.sendEmptyMessage(88);
				}
			}
		}.start();
	}

	private void readMessages(Socket s) throws Exception {
		Reader in = new InputStreamReader(s.getInputStream(), "utf8");
		StringBuilder message = new StringBuilder();
		int c;
		while ((c = in.read()) != -1) {
			message.append((char) c);
			if (c == ProtocolCodec.DELIMITER) {
				// Each text posted keeps its delimiter, as in {"protocal":"1","data":"..."}#, and
				// the builder is then emptied for the next message.
				handler.sendMessage(handler.obtainMessage(100, message.toString()));
				message.setLength(0);
			}
		}
	}

	public void disconnect() {
		// Only the local link changes state here; a TCP link reaches DISCONNECTED on its read
		// thread once close() ends the read.
		if (ip == null && state == ConnectionState.CONNECTED) {
			state = ConnectionState.DISCONNECTED;
			handler.sendEmptyMessage(88);
		}
		Socket s = socket;
		socket = null;
		if (s != null) {
			try {
				s.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void release() {
		cancelRecording();
		disconnect();
	}

	public void start() {
		startRecording();
	}

	public void stop() {
		finishRecording();
	}

	public void startRecording() {
		if (recording) {
			return;
		}
		recording = true;
		talkState = 1;
		recorded = new ByteArrayOutputStream();
		handler.sendEmptyMessage(0);
		recordThread = new Thread("voice-record") {
			@Override
			public void run() {
				record();
			}
		};
		recordThread.start();
	}

	private void record() {
		// At least 2048 bytes, 64 ms of 16 kHz 16-bit mono; max also replaces the negative error
		// codes getMinBufferSize can return.
		int size = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT), 2048);
		AudioRecord recorder;
		try {
			recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
					AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
			recorder.startRecording();
		} catch (RuntimeException e) {
			// Clearing the flag makes a later finish or cancel do nothing; the talk is reported as
			// 101 with arg 1 instead.
			recording = false;
			handler.sendMessage(handler.obtainMessage(101, 1, 0));
			return;
		}
		byte[] buffer = new byte[size];
		while (recording) {
			int n = recorder.read(buffer, 0, buffer.length);
			if (n > 0) {
				recorded.write(buffer, 0, n);
			}
		}
		recorder.stop();
		recorder.release();
	}

	private boolean stopRecorder() {
		if (!recording) {
			return false;
		}
		recording = false;
		try {
			// Waits up to a second for the loop to end and release the microphone before the
			// buffer is read.
			recordThread.join(1000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return true;
	}

	/** Ends the talk and sends what was said to the TV. */
	public void finishRecording() {
		if (!stopRecorder()) {
			return;
		}
		talkState = 0;
		final byte[] audio = recorded.toByteArray();
		if (ip == null) {
			handler.sendEmptyMessage(9);
			new Thread("voice-recognise") {
				@Override
				public void run() {
					handler.sendMessage(handler.obtainMessage(102, SpeechEngine.recognize(audio)));
				}
			}.start();
			return;
		}
		final Socket s = socket;
		if (s == null) {
			handler.sendMessage(handler.obtainMessage(101, 2, 0));
			return;
		}
		new Thread("voice-send") {
			@Override
			public void run() {
				try {
					OutputStream out = s.getOutputStream();
					// Base64 never contains '#', so the delimiter can't occur inside the payload;
					// one second of audio, 32000 bytes, becomes 42668 characters.
					out.write(ProtocolCodec.encode(Base64.encodeToString(audio, Base64.NO_WRAP), PROTOCOL_AUDIO));
					out.flush();
					handler.sendEmptyMessage(9);
				} catch (Exception e) {
					handler.sendMessage(handler.obtainMessage(101, 3, 0));
				}
			}
		}.start();
	}

	/** Ends the talk and drops what was recorded. */
	public void cancelRecording() {
		// The recorded bytes are left unused and nothing is sent.
		if (stopRecorder()) {
			talkState = 0;
			handler.sendEmptyMessage(8);
		}
	}
}
