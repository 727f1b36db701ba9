/*
 * Defines a Binder IPC contract for sending a receiver message headers, payload bytes, a mode, a
 * state and a reset, plus the stub and proxy that carry those calls between processes. A caller
 * gets an implementation from ReceiveDataStub.asInterface. In the same process this is the
 * receiver object itself; otherwise it is a ReceiveDataProxy that packs each call into a Parcel
 * and sends it with transact. On the receiving side onTransact unpacks the Parcel in the same
 * order and calls the abstract methods that a subclass of the stub implements. The transaction
 * numbers and the write/read order are shared by both sides and must change together.
 */
package com.ralterel.link.lightcar;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IReceiveDataInterface extends IInterface {

    void reset() throws RemoteException;

    void setMode(int mode) throws RemoteException;

    void onHeader(MsgHeader msgHeader) throws RemoteException;

    void onData(MsgHeader msgHeader, byte[] msgdata) throws RemoteException;

    void setState(int state) throws RemoteException;

    public abstract class ReceiveDataStub extends Binder implements IReceiveDataInterface {
        /**
         * Transaction codes tell the receiver which method a Parcel carries. The proxy sends these
         * values and the stub switches on the same ones, so renumbering one side alone sends calls
         * to the wrong method.
         */
        static final int TRANSACTION_onData = 1;
        static final int TRANSACTION_onHeader = 2;
        static final int TRANSACTION_reset = 3;
        static final int TRANSACTION_setMode = 4;
        static final int TRANSACTION_setState = 5;
        /**
         * Every proxy call writes this string as the interface token and the stub checks it with
         * enforceInterface; it is also the key for queryLocalInterface, so both sides must use the
         * identical string.
         */
        private static final String DESCRIPTOR = "com.ralterel.link.lightcar.IReceiveDataInterface";

        public ReceiveDataStub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface on the same
            // Binder returns it, which lets asInterface skip marshalling within one process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IReceiveDataInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null result of the right type means the Binder lives in this process, so calls
            // go straight to the object; otherwise a proxy marshals them.
            IInterface localif = obj.queryLocalInterface(DESCRIPTOR);
            if (localif == null || !(localif instanceof IReceiveDataInterface)) {
                return new ReceiveDataProxy(obj);
            }
            return (IReceiveDataInterface) localif;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {

            switch (code) {
                // IBinder.INTERFACE_TRANSACTION
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onData:
                    MsgHeader _arg0;

                    // enforceInterface reads the token the proxy wrote first and throws if it
                    // differs; reading it also moves the Parcel on to the arguments.
                    data.enforceInterface(DESCRIPTOR);
                    // The proxy writes 1 before a present header and 0 for null, so a 0 here
                    // passes null to onData without reading any header fields; the byte array
                    // follows in either case.
                    if (data.readInt() != 0) {
                        _arg0 = (MsgHeader) MsgHeader.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    onData(_arg0, data.createByteArray());
                    // writeNoException marks success in the reply; the proxy's readException reads
                    // this marker and rethrows any exception written in its place.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onHeader:
                    MsgHeader _arg02;

                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        _arg02 = (MsgHeader) MsgHeader.CREATOR.createFromParcel(data);
                    } else {
                        _arg02 = null;
                    }
                    onHeader(_arg02);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_reset:
                    data.enforceInterface(DESCRIPTOR);
                    reset();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setMode:
                    data.enforceInterface(DESCRIPTOR);
                    setMode(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setState:
                    data.enforceInterface(DESCRIPTOR);
                    setState(data.readInt());
                    reply.writeNoException();
                    return true;
                default:
                    // Codes not listed here, including other system transactions, go to
                    // Binder.onTransact, which returns false for codes it does not know.
                    return super.onTransact(code, data, reply, flags);
            }

        }

        private static class ReceiveDataProxy implements IReceiveDataInterface {
            private IBinder remote;

            ReceiveDataProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void onData(MsgHeader msghead, byte[] msgdata) throws RemoteException {
                // Both Parcels come from a pool and are recycled in finally, so they are returned
                // even when transact or readException throws. The write order is token, header
                // flag, optional header, byte array, which matches the order in which the stub
                // reads.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (msghead != null) {
                        _data.writeInt(1);
                        msghead.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeByteArray(msgdata);
                    // Flags of 0 make this a two-way call: the thread blocks until the receiver's
                    // onData returns and the reply is filled.
                    this.remote.transact(TRANSACTION_onData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onHeader(MsgHeader msghead) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (msghead != null) {
                        _data.writeInt(1);
                        msghead.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.remote.transact(TRANSACTION_onHeader, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setState(int state) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // setState and setMode send a single int after the token, and the stub reads
                    // it back with a single readInt.
                    _data.writeInt(state);
                    this.remote.transact(TRANSACTION_setState, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setMode(int mode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(mode);
                    this.remote.transact(TRANSACTION_setMode, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void reset() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_reset, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    }
}
