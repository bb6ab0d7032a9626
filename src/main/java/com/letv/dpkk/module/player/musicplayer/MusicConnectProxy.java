/*
 * Implements MusicConnect on top of a remote IBinder. Every method writes DESCRIPTOR and at most
 * one argument into a Parcel and sends it synchronously with a TRANSACTION_ code of
 * MusicConnectStub. It then rethrows any exception the other side reported and reads the result.
 * Booleans travel as ints, and every Parcel obtained here is recycled once, whether the call
 * succeeds or fails.
 */
package com.letv.dpkk.module.player.musicplayer;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.letv.dpkk.module.player.musicplayer.entity.MusicData;

import java.util.List;

/**
 * The client side of the music service's binder in another process: each call is written to a
 * parcel and sent with the code MusicConnectStub reads it by.
 */
class MusicConnectProxy implements MusicConnect {
	/**
	 * Written at the head of every request; keep it identical to the descriptor the stub side
	 * uses.
	 */
	private static final String DESCRIPTOR = "com.letv.dpkk.module.player.musicplayer.MusicConnect";
	private final IBinder remote;

	MusicConnectProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	/** Sends a call with no argument or one int argument (arg null: none) and returns the reply. */
	private Parcel call(int code, Integer arg) throws RemoteException {
		// data is always recycled in finally. reply is recycled here only on failure; on success
		// the caller owns it and must recycle it.
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			if (arg != null) {
				data.writeInt(arg);
			}
			// Flag 0 makes a two-way call, so transact blocks until the service has answered.
			remote.transact(code, data, reply, 0);
			// Rethrows an exception the service wrote into the reply before any result is read.
			reply.readException();
			return reply;
		} catch (RemoteException | RuntimeException e) {
			reply.recycle();
			throw e;
		} finally {
			data.recycle();
		}
	}

	private boolean callBoolean(int code, Integer arg) throws RemoteException {
		// A reply int other than 0 is read as true.
		return callInt(code, arg) != 0;
	}

	private int callInt(int code, Integer arg) throws RemoteException {
		Parcel reply = call(code, arg);
		try {
			return reply.readInt();
		} finally {
			reply.recycle();
		}
	}

	@Override
	public boolean isLooping() throws RemoteException {
		return callBoolean(MusicConnectStub.TRANSACTION_isLooping, null);
	}

	@Override
	public boolean hasNext() throws RemoteException {
		return callBoolean(MusicConnectStub.TRANSACTION_hasNext, null);
	}

	@Override
	public boolean hasPrevious() throws RemoteException {
		return callBoolean(MusicConnectStub.TRANSACTION_hasPrevious, null);
	}

	@Override
	public int getPosition() throws RemoteException {
		return callInt(MusicConnectStub.TRANSACTION_getPosition, null);
	}

	@Override
	public boolean isPlaying() throws RemoteException {
		return callBoolean(MusicConnectStub.TRANSACTION_isPlaying, null);
	}

	@Override
	public boolean isPaused() throws RemoteException {
		return callBoolean(MusicConnectStub.TRANSACTION_isPaused, null);
	}

	@Override
	public boolean isPlayingAt(int index) throws RemoteException {
		return callBoolean(MusicConnectStub.TRANSACTION_isPlayingAt, index);
	}

	@Override
	public int getDuration() throws RemoteException {
		return callInt(MusicConnectStub.TRANSACTION_getDuration, null);
	}

	@Override
	public boolean isPrepared(int index) throws RemoteException {
		return callBoolean(MusicConnectStub.TRANSACTION_isPrepared, index);
	}

	@Override
	public void setPosition(int position) throws RemoteException {
		// Only the exception check matters here, so the reply is recycled at once.
		call(MusicConnectStub.TRANSACTION_setPosition, position).recycle();
	}

	@Override
	public void getPlayList(List<MusicData> list) throws RemoteException {
		Parcel reply = call(MusicConnectStub.TRANSACTION_getPlayList, null);
		try {
			// The caller's list is filled from the reply using MusicData.CREATOR.
			reply.readTypedList(list, MusicData.CREATOR);
		} finally {
			reply.recycle();
		}
	}

	@Override
	public void setPlayList(List<MusicData> list) throws RemoteException {
		// A list argument does not fit call(), which carries at most one int, so the parcels are
		// built here and reply is read only for an exception.
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeTypedList(list);
			remote.transact(MusicConnectStub.TRANSACTION_setPlayList, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public int getPlayMode() throws RemoteException {
		return callInt(MusicConnectStub.TRANSACTION_getPlayMode, null);
	}

	@Override
	public int getIndex() throws RemoteException {
		return callInt(MusicConnectStub.TRANSACTION_getIndex, null);
	}

	@Override
	public void next() throws RemoteException {
		call(MusicConnectStub.TRANSACTION_next, null).recycle();
	}

	@Override
	public void previous() throws RemoteException {
		call(MusicConnectStub.TRANSACTION_previous, null).recycle();
	}

	@Override
	public String getCurrentTitle() throws RemoteException {
		Parcel reply = call(MusicConnectStub.TRANSACTION_getCurrentTitle, null);
		try {
			return reply.readString();
		} finally {
			reply.recycle();
		}
	}
}
