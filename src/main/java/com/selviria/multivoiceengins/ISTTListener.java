package com.selviria.multivoiceengins;

/**
 * Speech-to-text callbacks from the engine service to a bound client, written as the AIDL tool would generate it.
 */
public interface ISTTListener extends android.os.IInterface {

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends android.os.Binder implements ISTTListener {
        private static final String DESCRIPTOR = "com.selviria.multivoiceengins.ISTTListener";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local object when the binder lives in this process, else a proxy.
         */
        public static ISTTListener asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ISTTListener) {
                return (ISTTListener) iin;
            }
            return new ISTTListener.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onBeginningOfSpeech: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onBeginningOfSpeech();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onBufferReceived: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    this.onBufferReceived(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onEndOfSpeech: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onEndOfSpeech();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onError: {
                    data.enforceInterface(DESCRIPTOR);
                    ErrorInfo _arg0 = (0 != data.readInt()) ? ErrorInfo.CREATOR.createFromParcel(data) : null;
                    this.onError(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    EventInfo _arg0 = (0 != data.readInt()) ? EventInfo.CREATOR.createFromParcel(data) : null;
                    this.onEvent(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFailed: {
                    data.enforceInterface(DESCRIPTOR);
                    STTResult _arg0 = (0 != data.readInt()) ? STTResult.CREATOR.createFromParcel(data) : null;
                    this.onFailed(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPartialResults: {
                    data.enforceInterface(DESCRIPTOR);
                    android.os.Bundle _arg0 = (0 != data.readInt()) ? android.os.Bundle.CREATOR.createFromParcel(data) : null;
                    this.onPartialResults(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onReadyForSpeech: {
                    data.enforceInterface(DESCRIPTOR);
                    android.os.Bundle _arg0 = (0 != data.readInt()) ? android.os.Bundle.CREATOR.createFromParcel(data) : null;
                    this.onReadyForSpeech(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onResults: {
                    data.enforceInterface(DESCRIPTOR);
                    STTResult _arg0 = (0 != data.readInt()) ? STTResult.CREATOR.createFromParcel(data) : null;
                    long _arg1 = data.readLong();
                    this.onResults(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onRmsChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    float _arg0 = data.readFloat();
                    this.onRmsChanged(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ISTTListener {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onBeginningOfSpeech() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onBeginningOfSpeech, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onBufferReceived(byte[] buffer) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(buffer);
                    mRemote.transact(Stub.TRANSACTION_onBufferReceived, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onEndOfSpeech() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onEndOfSpeech, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (errorInfo != null) {
                        _data.writeInt(1);
                        errorInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onEvent(EventInfo eventInfo) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (eventInfo != null) {
                        _data.writeInt(1);
                        eventInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onEvent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onFailed(STTResult sttResult) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (sttResult != null) {
                        _data.writeInt(1);
                        sttResult.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onFailed, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPartialResults(android.os.Bundle partialResults) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (partialResults != null) {
                        _data.writeInt(1);
                        partialResults.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onPartialResults, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onReadyForSpeech(android.os.Bundle params) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (params != null) {
                        _data.writeInt(1);
                        params.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onReadyForSpeech, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onResults(STTResult sttResult, long speechTime) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (sttResult != null) {
                        _data.writeInt(1);
                        sttResult.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeLong(speechTime);
                    mRemote.transact(Stub.TRANSACTION_onResults, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onRmsChanged(float rmsdB) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeFloat(rmsdB);
                    mRemote.transact(Stub.TRANSACTION_onRmsChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        static final int TRANSACTION_onBeginningOfSpeech = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onBufferReceived = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onEndOfSpeech = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_onError = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_onEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_onFailed = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_onPartialResults = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_onReadyForSpeech = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_onResults = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_onRmsChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
    }

    void onBeginningOfSpeech() throws android.os.RemoteException;

    void onBufferReceived(byte[] buffer) throws android.os.RemoteException;

    void onEndOfSpeech() throws android.os.RemoteException;

    void onError(ErrorInfo errorInfo) throws android.os.RemoteException;

    void onEvent(EventInfo eventInfo) throws android.os.RemoteException;

    void onFailed(STTResult sttResult) throws android.os.RemoteException;

    void onPartialResults(android.os.Bundle partialResults) throws android.os.RemoteException;

    void onReadyForSpeech(android.os.Bundle params) throws android.os.RemoteException;

    void onResults(STTResult sttResult, long speechTime) throws android.os.RemoteException;

    void onRmsChanged(float rmsdB) throws android.os.RemoteException;
}
