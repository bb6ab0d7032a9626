/*
 * Server side of MusicConnect over Binder. A subclass supplies the MusicConnect methods, and
 * onTransact decodes each incoming transaction code, checks the interface token, reads any int or
 * playlist argument, calls the matching method and writes the reply. asInterface gives clients
 * either the local object itself or a MusicConnectProxy around a remote binder. The transaction
 * numbers and the reply layouts form the wire contract with that proxy, so both sides must change
 * together.
 */
package com.letv.dpkk.module.player.musicplayer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.letv.dpkk.module.player.musicplayer.entity.MusicData;

import java.util.ArrayList;
import java.util.List;

public abstract class MusicConnectStub extends Binder implements MusicConnect {
	/**
	 * Interface token checked by enforceInterface on each call. The proxy must write the same
	 * string.
	 */
	private static final String DESCRIPTOR = "com.letv.dpkk.module.player.musicplayer.MusicConnect";
	/**
	 * Codes run consecutively from FIRST_CALL_TRANSACTION. Renumbering any of them makes a proxy
	 * that still uses the old numbers call the wrong method.
	 */
	static final int TRANSACTION_setPlayList = IBinder.FIRST_CALL_TRANSACTION + 0;
	static final int TRANSACTION_getPlayList = IBinder.FIRST_CALL_TRANSACTION + 1;
	static final int TRANSACTION_isPlaying = IBinder.FIRST_CALL_TRANSACTION + 2;
	static final int TRANSACTION_isPlayingAt = IBinder.FIRST_CALL_TRANSACTION + 3;
	static final int TRANSACTION_isPaused = IBinder.FIRST_CALL_TRANSACTION + 4;
	static final int TRANSACTION_isLooping = IBinder.FIRST_CALL_TRANSACTION + 5;
	static final int TRANSACTION_hasNext = IBinder.FIRST_CALL_TRANSACTION + 6;
	static final int TRANSACTION_hasPrevious = IBinder.FIRST_CALL_TRANSACTION + 7;
	static final int TRANSACTION_isPrepared = IBinder.FIRST_CALL_TRANSACTION + 8;
	static final int TRANSACTION_getPosition = IBinder.FIRST_CALL_TRANSACTION + 9;
	static final int TRANSACTION_getDuration = IBinder.FIRST_CALL_TRANSACTION + 10;
	static final int TRANSACTION_getPlayMode = IBinder.FIRST_CALL_TRANSACTION + 11;
	static final int TRANSACTION_getIndex = IBinder.FIRST_CALL_TRANSACTION + 12;
	static final int TRANSACTION_setPosition = IBinder.FIRST_CALL_TRANSACTION + 13;
	static final int TRANSACTION_next = IBinder.FIRST_CALL_TRANSACTION + 14;
	static final int TRANSACTION_previous = IBinder.FIRST_CALL_TRANSACTION + 15;
	static final int TRANSACTION_getCurrentTitle = IBinder.FIRST_CALL_TRANSACTION + 16;

	public MusicConnectStub() {
		// Registers this object under the descriptor so that queryLocalInterface finds it for
		// in-process callers.
		this.attachInterface(this, DESCRIPTOR);
	}

	/**
	 * A null binder gives null. In the same process the stub itself is returned and calls skip
	 * parcelling; otherwise the binder is wrapped in a proxy.
	 */
	public static MusicConnect asInterface(IBinder obj) {
		if ((obj == null)) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (((iin != null) && (iin instanceof MusicConnect))) {
			return ((MusicConnect) iin);
		}
		return new MusicConnectProxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (code) {
			case INTERFACE_TRANSACTION: {
				// Answers the system's interface-descriptor query with the token.
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_setPlayList: {
				// Rejects the call with a SecurityException when the caller's token differs from
				// the descriptor.
				data.enforceInterface(DESCRIPTOR);
				// Reads the list that the proxy wrote with writeTypedList, using MusicData's
				// CREATOR. A negative length written by the caller yields null instead of a list.
				List<MusicData> entityList = data.createTypedArrayList(MusicData.CREATOR);
				this.setPlayList(entityList);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_getPlayList: {
				data.enforceInterface(DESCRIPTOR);
				// The implementation fills a fresh list. The list is written after the
				// no-exception marker, which is the order in which the reader has to consume the
				// reply.
				List<MusicData> musicDataList = new ArrayList<>();
				this.getPlayList(musicDataList);
				reply.writeNoException();
				reply.writeTypedList(musicDataList);
				return true;
			}
			case TRANSACTION_isPlaying: {
				data.enforceInterface(DESCRIPTOR);
				boolean _result = this.isPlaying();
				reply.writeNoException();
				// Booleans travel as int 1 or 0, and the reader treats nonzero as true.
				reply.writeInt(((_result) ? (1) : (0)));
				return true;
			}
			case TRANSACTION_isPlayingAt: {
				data.enforceInterface(DESCRIPTOR);
				// The index is passed through unchecked; range handling is left to the
				// implementation.
				int index = data.readInt();
				boolean _result = this.isPlayingAt(index);
				reply.writeNoException();
				reply.writeInt(((_result) ? (1) : (0)));
				return true;
			}
			case TRANSACTION_isPaused: {
				data.enforceInterface(DESCRIPTOR);
				boolean _result = this.isPaused();
				reply.writeNoException();
				reply.writeInt(((_result) ? (1) : (0)));
				return true;
			}
			case TRANSACTION_isLooping: {
				data.enforceInterface(DESCRIPTOR);
				boolean _result = this.isLooping();
				reply.writeNoException();
				reply.writeInt(((_result) ? (1) : (0)));
				return true;
			}
			case TRANSACTION_hasNext: {
				data.enforceInterface(DESCRIPTOR);
				boolean _result = this.hasNext();
				reply.writeNoException();
				reply.writeInt(((_result) ? (1) : (0)));
				return true;
			}
			case TRANSACTION_hasPrevious: {
				data.enforceInterface(DESCRIPTOR);
				boolean _result = this.hasPrevious();
				reply.writeNoException();
				reply.writeInt(((_result) ? (1) : (0)));
				return true;
			}
			case TRANSACTION_isPrepared: {
				data.enforceInterface(DESCRIPTOR);
				int index = data.readInt();
				boolean _result = this.isPrepared(index);
				reply.writeNoException();
				reply.writeInt(((_result) ? (1) : (0)));
				return true;
			}
			case TRANSACTION_getPosition: {
				data.enforceInterface(DESCRIPTOR);
				int _result = this.getPosition();
				reply.writeNoException();
				reply.writeInt(_result);
				return true;
			}
			case TRANSACTION_getDuration: {
				data.enforceInterface(DESCRIPTOR);
				int _result = this.getDuration();
				reply.writeNoException();
				reply.writeInt(_result);
				return true;
			}
			case TRANSACTION_getPlayMode: {
				data.enforceInterface(DESCRIPTOR);
				int _result = this.getPlayMode();
				reply.writeNoException();
				reply.writeInt(_result);
				return true;
			}
			case TRANSACTION_getIndex: {
				data.enforceInterface(DESCRIPTOR);
				int _result = this.getIndex();
				reply.writeNoException();
				reply.writeInt(_result);
				return true;
			}
			case TRANSACTION_setPosition: {
				data.enforceInterface(DESCRIPTOR);
				int position = data.readInt();
				this.setPosition(position);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_next: {
				data.enforceInterface(DESCRIPTOR);
				this.next();
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_previous: {
				data.enforceInterface(DESCRIPTOR);
				this.previous();
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_getCurrentTitle: {
				data.enforceInterface(DESCRIPTOR);
				String _result = this.getCurrentTitle();
				reply.writeNoException();
				reply.writeString(_result);
				return true;
			}
		}
		// Unknown codes, including the system's own, fall through to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}

}
