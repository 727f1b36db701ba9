/*
 * Defines the Binder contract through which a client hands a sender raw bytes, a width and height,
 * and start, stop and pause commands. SendDataStub.asInterface returns the local object when the
 * Binder is in the same process and a SendDataProxy otherwise. The proxy writes the interface
 * token and arguments into a Parcel and calls transact; on the stub side onTransact checks the
 * token, reads the arguments in the same order and calls the abstract method. Transaction numbers
 * 1 to 5 and the argument order form the contract both sides share.
 */
package com.ralterel.link.lightcar;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISendDataInterface extends IInterface {

    void writeData(byte[] msgdata) throws RemoteException;

    void setResolution(int w, int h) throws RemoteException;

    void start() throws RemoteException;

    void stop() throws RemoteException;

    void pause() throws RemoteException;

    public abstract class SendDataStub extends Binder implements ISendDataInterface {
        /**
         * The proxy and the onTransact switch both use these codes; writeData is declared last but
         * still takes code 1.
         */
        static final int TRANSACTION_setResolution = 2;
        static final int TRANSACTION_start = 3;
        static final int TRANSACTION_stop = 4;
        static final int TRANSACTION_pause = 5;
        /**
         * This string differs from the receive interface's descriptor, so a Binder for one
         * interface fails enforceInterface when a call is addressed to it as the other.
         */
        private static final String DESCRIPTOR = "com.ralterel.link.lightcar.ISendDataInterface";
        static final int TRANSACTION_writeData = 1;

        public SendDataStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISendDataInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface localif = obj.queryLocalInterface(DESCRIPTOR);
            if (localif == null || !(localif instanceof ISendDataInterface)) {
                return new SendDataProxy(obj);
            }
            return (ISendDataInterface) localif;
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
                case TRANSACTION_writeData:
                    data.enforceInterface(DESCRIPTOR);
                    // createByteArray reads the length-prefixed array that writeByteArray wrote; a
                    // null array sent by the proxy arrives here as null.
                    writeData(data.createByteArray());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setResolution:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the first readInt gives the width
                    // and the second the height, matching the order in which the proxy's
                    // setResolution writes them.
                    setResolution(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_start:
                    data.enforceInterface(DESCRIPTOR);
                    start();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_stop:
                    data.enforceInterface(DESCRIPTOR);
                    stop();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_pause:
                    data.enforceInterface(DESCRIPTOR);
                    pause();
                    reply.writeNoException();
                    return true;
                default:
                    // Unknown codes leave the switch and are handed to Binder.onTransact below.
                    break;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class SendDataProxy implements ISendDataInterface {
            private IBinder remote;

            SendDataProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void writeData(byte[] msgdata) throws RemoteException {
                // Parcels are pooled; the finally block returns both even when the remote call
                // throws RemoteException.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(msgdata);
                    // This is a synchronous call (flags 0): it returns only after the remote
                    // writeData finishes, and readException then rethrows any exception reported
                    // in the reply.
                    this.remote.transact(TRANSACTION_writeData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void setResolution(int w, int h) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Width is written before height; swapping these two lines without changing
                    // the stub swaps the dimensions on the receiving side.
                    _data.writeInt(w);
                    _data.writeInt(h);
                    this.remote.transact(TRANSACTION_setResolution, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void start() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_start, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void stop() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_stop, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void pause() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_pause, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    }
}
