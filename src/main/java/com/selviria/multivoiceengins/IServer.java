package com.selviria.multivoiceengins;

/**
 * Binder interface of the speech engine service (EnginesService), written as the AIDL tool would generate it.
 */
public interface IServer extends android.os.IInterface {

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends android.os.Binder implements IServer {
        private static final String DESCRIPTOR = "com.selviria.multivoiceengins.IServer";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local object when the binder lives in this process, else a proxy.
         */
        public static IServer asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IServer) {
                return (IServer) iin;
            }
            return new IServer.Stub.Proxy(obj);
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
                case TRANSACTION_batchSpeakTTS: {
                    data.enforceInterface(DESCRIPTOR);
                    java.util.Map _arg0 = data.readHashMap(getClass().getClassLoader());
                    this.batchSpeakTTS(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_batchSynthsizeTTS: {
                    data.enforceInterface(DESCRIPTOR);
                    java.util.Map _arg0 = data.readHashMap(getClass().getClassLoader());
                    this.batchSynthsizeTTS(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_cancelSTT: {
                    data.enforceInterface(DESCRIPTOR);
                    this.cancelSTT();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_initEngines: {
                    data.enforceInterface(DESCRIPTOR);
                    InitParams _arg0 = (0 != data.readInt()) ? InitParams.CREATOR.createFromParcel(data) : null;
                    this.initEngines(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_libVersionTTS: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.libVersionTTS();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_pauseTTS: {
                    data.enforceInterface(DESCRIPTOR);
                    this.pauseTTS();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_releaseSTT: {
                    data.enforceInterface(DESCRIPTOR);
                    this.releaseSTT();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_releaseTTS: {
                    data.enforceInterface(DESCRIPTOR);
                    this.releaseTTS();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_releaseWakeUp: {
                    data.enforceInterface(DESCRIPTOR);
                    this.releaseWakeUp();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_resumeTTS: {
                    data.enforceInterface(DESCRIPTOR);
                    this.resumeTTS();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAudioStreamTypeTTS: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    this.setAudioStreamTypeTTS(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setContext: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.setContext(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setMixModeTTS: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.setMixModeTTS(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setSTTListener: {
                    data.enforceInterface(DESCRIPTOR);
                    ISTTListener _arg0 = ISTTListener.Stub.asInterface(data.readStrongBinder());
                    this.setSTTListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setSpeakerModeTTS: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.setSpeakerModeTTS(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setTTSListener: {
                    data.enforceInterface(DESCRIPTOR);
                    ITTSListener _arg0 = ITTSListener.Stub.asInterface(data.readStrongBinder());
                    this.setTTSListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setVolumeTTS: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    this.setVolumeTTS(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setWakeUpListener: {
                    data.enforceInterface(DESCRIPTOR);
                    IWakeUpListener _arg0 = IWakeUpListener.Stub.asInterface(data.readStrongBinder());
                    this.setWakeUpListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_speakTTS: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.speakTTS(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_speakTTSWithListener: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    ITTSListener _arg1 = ITTSListener.Stub.asInterface(data.readStrongBinder());
                    this.speakTTSWithListener(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_speakWithIdTTS: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.speakWithIdTTS(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startSTT: {
                    data.enforceInterface(DESCRIPTOR);
                    this.startSTT();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startSTTWithStreamSource: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.startSTTWithStreamSource(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startWakeUp: {
                    data.enforceInterface(DESCRIPTOR);
                    this.startWakeUp();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getContext: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getContext();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_stopSTT: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stopSTT();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopTTS: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stopTTS();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setConnectedVehicle: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = (0 != data.readInt());
                    this.setConnectedVehicle(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setVehicleVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.setVehicleVersion(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopWakeUp: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stopWakeUp();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_synthsizeTTS: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.synthsizeTTS(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_synthsizeWithIdTTS: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.synthsizeWithIdTTS(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IServer {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void batchSpeakTTS(java.util.Map texts) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeMap(texts);
                    mRemote.transact(Stub.TRANSACTION_batchSpeakTTS, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void batchSynthsizeTTS(java.util.Map texts) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeMap(texts);
                    mRemote.transact(Stub.TRANSACTION_batchSynthsizeTTS, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void cancelSTT() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_cancelSTT, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void initEngines(InitParams params) throws android.os.RemoteException {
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
                    mRemote.transact(Stub.TRANSACTION_initEngines, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String libVersionTTS() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_libVersionTTS, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void pauseTTS() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_pauseTTS, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void releaseSTT() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_releaseSTT, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void releaseTTS() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_releaseTTS, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void releaseWakeUp() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_releaseWakeUp, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void resumeTTS() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_resumeTTS, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setAudioStreamTypeTTS(int steamType) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(steamType);
                    mRemote.transact(Stub.TRANSACTION_setAudioStreamTypeTTS, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setContext(String context) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(context);
                    mRemote.transact(Stub.TRANSACTION_setContext, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setMixModeTTS(String mode) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(mode);
                    mRemote.transact(Stub.TRANSACTION_setMixModeTTS, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setSTTListener(ISTTListener listener) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_setSTTListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setSpeakerModeTTS(String mode) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(mode);
                    mRemote.transact(Stub.TRANSACTION_setSpeakerModeTTS, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setTTSListener(ITTSListener listener) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_setTTSListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setVolumeTTS(int volume) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(volume);
                    mRemote.transact(Stub.TRANSACTION_setVolumeTTS, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setWakeUpListener(IWakeUpListener listener) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_setWakeUpListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void speakTTS(String text) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(text);
                    mRemote.transact(Stub.TRANSACTION_speakTTS, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void speakTTSWithListener(String text, ITTSListener listener) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(text);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_speakTTSWithListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void speakWithIdTTS(String text, String id) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(text);
                    _data.writeString(id);
                    mRemote.transact(Stub.TRANSACTION_speakWithIdTTS, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startSTT() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_startSTT, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startSTTWithStreamSource(String streamSource) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(streamSource);
                    mRemote.transact(Stub.TRANSACTION_startSTTWithStreamSource, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startWakeUp() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_startWakeUp, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getContext() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getContext, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void stopSTT() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_stopSTT, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stopTTS() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_stopTTS, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setConnectedVehicle(boolean isConnectedVehicle) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(isConnectedVehicle ? 1 : 0);
                    mRemote.transact(Stub.TRANSACTION_setConnectedVehicle, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setVehicleVersion(String vehicleVersion) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(vehicleVersion);
                    mRemote.transact(Stub.TRANSACTION_setVehicleVersion, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stopWakeUp() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_stopWakeUp, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void synthsizeTTS(String text) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(text);
                    mRemote.transact(Stub.TRANSACTION_synthsizeTTS, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void synthsizeWithIdTTS(String text, String id) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(text);
                    _data.writeString(id);
                    mRemote.transact(Stub.TRANSACTION_synthsizeWithIdTTS, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        static final int TRANSACTION_batchSpeakTTS = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_batchSynthsizeTTS = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_cancelSTT = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_initEngines = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_libVersionTTS = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_pauseTTS = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_releaseSTT = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_releaseTTS = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_releaseWakeUp = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_resumeTTS = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_setAudioStreamTypeTTS = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_setContext = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_setMixModeTTS = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_setSTTListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_setSpeakerModeTTS = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_setTTSListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_setVolumeTTS = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
        static final int TRANSACTION_setWakeUpListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
        static final int TRANSACTION_speakTTS = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
        static final int TRANSACTION_speakTTSWithListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
        static final int TRANSACTION_speakWithIdTTS = (android.os.IBinder.FIRST_CALL_TRANSACTION + 20);
        static final int TRANSACTION_startSTT = (android.os.IBinder.FIRST_CALL_TRANSACTION + 21);
        static final int TRANSACTION_startSTTWithStreamSource = (android.os.IBinder.FIRST_CALL_TRANSACTION + 22);
        static final int TRANSACTION_startWakeUp = (android.os.IBinder.FIRST_CALL_TRANSACTION + 23);
        static final int TRANSACTION_getContext = (android.os.IBinder.FIRST_CALL_TRANSACTION + 24);
        static final int TRANSACTION_stopSTT = (android.os.IBinder.FIRST_CALL_TRANSACTION + 25);
        static final int TRANSACTION_stopTTS = (android.os.IBinder.FIRST_CALL_TRANSACTION + 26);
        static final int TRANSACTION_setConnectedVehicle = (android.os.IBinder.FIRST_CALL_TRANSACTION + 27);
        static final int TRANSACTION_setVehicleVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 28);
        static final int TRANSACTION_stopWakeUp = (android.os.IBinder.FIRST_CALL_TRANSACTION + 29);
        static final int TRANSACTION_synthsizeTTS = (android.os.IBinder.FIRST_CALL_TRANSACTION + 30);
        static final int TRANSACTION_synthsizeWithIdTTS = (android.os.IBinder.FIRST_CALL_TRANSACTION + 31);
    }

    void batchSpeakTTS(java.util.Map texts) throws android.os.RemoteException;

    void batchSynthsizeTTS(java.util.Map texts) throws android.os.RemoteException;

    void cancelSTT() throws android.os.RemoteException;

    void initEngines(InitParams params) throws android.os.RemoteException;

    String libVersionTTS() throws android.os.RemoteException;

    void pauseTTS() throws android.os.RemoteException;

    void releaseSTT() throws android.os.RemoteException;

    void releaseTTS() throws android.os.RemoteException;

    void releaseWakeUp() throws android.os.RemoteException;

    void resumeTTS() throws android.os.RemoteException;

    void setAudioStreamTypeTTS(int steamType) throws android.os.RemoteException;

    void setContext(String context) throws android.os.RemoteException;

    void setMixModeTTS(String mode) throws android.os.RemoteException;

    void setSTTListener(ISTTListener listener) throws android.os.RemoteException;

    void setSpeakerModeTTS(String mode) throws android.os.RemoteException;

    void setTTSListener(ITTSListener listener) throws android.os.RemoteException;

    void setVolumeTTS(int volume) throws android.os.RemoteException;

    void setWakeUpListener(IWakeUpListener listener) throws android.os.RemoteException;

    void speakTTS(String text) throws android.os.RemoteException;

    void speakTTSWithListener(String text, ITTSListener listener) throws android.os.RemoteException;

    void speakWithIdTTS(String text, String id) throws android.os.RemoteException;

    void startSTT() throws android.os.RemoteException;

    void startSTTWithStreamSource(String streamSource) throws android.os.RemoteException;

    void startWakeUp() throws android.os.RemoteException;

    String getContext() throws android.os.RemoteException;

    void stopSTT() throws android.os.RemoteException;

    void stopTTS() throws android.os.RemoteException;

    void setConnectedVehicle(boolean isConnectedVehicle) throws android.os.RemoteException;

    void setVehicleVersion(String vehicleVersion) throws android.os.RemoteException;

    void stopWakeUp() throws android.os.RemoteException;

    void synthsizeTTS(String text) throws android.os.RemoteException;

    void synthsizeWithIdTTS(String text, String id) throws android.os.RemoteException;
}
