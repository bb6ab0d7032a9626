/*
 * Binder interface for querying and steering music playback: state checks, position and duration,
 * index, playlist, and next/previous. Every method declares RemoteException because the call may
 * cross a process boundary.
 */
package com.letv.dpkk.module.player.musicplayer;

import android.os.IInterface;
import android.os.RemoteException;

import com.letv.dpkk.module.player.musicplayer.entity.MusicData;

import java.util.List;

public interface MusicConnect extends IInterface {
    boolean isLooping() throws RemoteException;

    boolean hasNext() throws RemoteException;

    boolean hasPrevious() throws RemoteException;

    int getPosition() throws RemoteException;

    boolean isPlaying() throws RemoteException;

    boolean isPaused() throws RemoteException;

    boolean isPlayingAt(int index) throws RemoteException;

    int getDuration() throws RemoteException;

    boolean isPrepared(int index) throws RemoteException;

    void setPosition(int position) throws RemoteException;

    /**
     * Fills the caller's list instead of returning a new one, so the caller owns the container.
     */
    void getPlayList(List<MusicData> list) throws RemoteException;

    void setPlayList(List<MusicData> list) throws RemoteException;

    int getPlayMode() throws RemoteException;

    int getIndex() throws RemoteException;

    void next() throws RemoteException;

    void previous() throws RemoteException;

    String getCurrentTitle() throws  RemoteException;

}
