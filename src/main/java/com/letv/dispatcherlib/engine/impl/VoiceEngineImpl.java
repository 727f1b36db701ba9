/*
 * Forwards each VoiceEngine call to the remote IServer that LeVoiceEngineManager supplies, through
 * a single shared instance. getInstance re-reads the server and the three listeners from the
 * manager on every call, so the static fields hold whatever the manager returned last. While
 * server is null, no call reaches the engine and getContext returns null. A RemoteException from a
 * forwarded call is printed and, for STT and TTS calls, also reported to the manager's listener as
 * ErrorInfo code -2222 instead of being rethrown; getContext and setContext let it reach the
 * caller.
 */
package com.letv.dispatcherlib.engine.impl;

import android.os.RemoteException;
import android.util.Log;

import com.selviria.multivoiceengins.ErrorInfo;
import com.selviria.multivoiceengins.ISTTListener;
import com.selviria.multivoiceengins.IServer;
import com.selviria.multivoiceengins.ITTSListener;
import com.selviria.multivoiceengins.IWakeUpListener;
import com.letv.dispatcherlib.config.VehicleState;
import com.letv.dispatcherlib.engine.ATTSListener;
import com.letv.dispatcherlib.engine.VoiceEngine;
import com.letv.dispatcherlib.manager.LeVoiceEngineManager;

public class VoiceEngineImpl implements VoiceEngine {

	/**
	 * Volatile so the double-checked locking in getInstance never lets another thread see a
	 * half-built instance.
	 */
	private static volatile VoiceEngine instance;
	/**
	 * Static and overwritten by every getInstance call, so all users share the latest references
	 * the manager handed out, including null.
	 */
	private static IServer server;
	private static ITTSListener ttsListener;
	private static ISTTListener sttListener;
	private static IWakeUpListener wakeUpListener;

	private VoiceEngineImpl() {
		Log.e("##", "LeVoiceEngine  初始化");
	}

	public static VoiceEngine getInstance() {
		// The refresh runs before the instance check, so even a caller that already holds the
		// instance must call getInstance again to pick up a new server or listeners.
		server = LeVoiceEngineManager.getLeVoiceEngine();
		ttsListener = LeVoiceEngineManager.getTTSListener();
		sttListener = LeVoiceEngineManager.getSTTListener();
		wakeUpListener = LeVoiceEngineManager.getWakeUpListener();
		// The outer check skips the lock once the instance exists; the inner one stops two threads
		// that both saw null from each constructing one.
		if (instance == null)
			synchronized (VoiceEngineImpl.class) {
				if (instance == null)
					instance = new VoiceEngineImpl();
			}
		return instance;
	}

	@Override
	public void startSTT() {
		if (server != null) {
			try {
				server.startSTT();
			} catch (RemoteException e) {
				// The listener is itself a remote interface, so its onError can throw too; that
				// failure is printed separately and the original exception is still printed after
				// it.
				if (sttListener != null) {
					try {
						sttListener.onError(new ErrorInfo(-2222, "远程调用出错"));
					} catch (RemoteException e1) {
						e1.printStackTrace();
					}
				}
				e.printStackTrace();
			}
		}
	}

	@Override
	public void stopSTT() {
		if (server != null) {
			try {
				server.stopSTT();
			} catch (RemoteException e) {
				if (sttListener != null) {
					try {
						sttListener.onError(new ErrorInfo(-2222, "远程调用出错"));
					} catch (RemoteException e1) {
						e1.printStackTrace();
					}
				}
				e.printStackTrace();
			}
		}
	}

	@Override
	public void cancelSTT() {
		if (server != null) {
			try {
				server.cancelSTT();
			} catch (RemoteException e) {
				if (sttListener != null) {
					try {
						sttListener.onError(new ErrorInfo(-2222, "远程调用出错"));
					} catch (RemoteException e1) {
						e1.printStackTrace();
					}
				}
				e.printStackTrace();
			}
		}
	}

	@Override
	public void speakTTS(String text) {
		if (server != null) {
			try {
				server.speakTTS(text);
			} catch (RemoteException e) {
				if (ttsListener != null) {
					try {
						// Calls with no utterance id report under "0", while the setter methods
						// pass their own method name, letting the listener tell which setter
						// failed.
						ttsListener.onError("0", new ErrorInfo(-2222, "远程调用出错"));
					} catch (RemoteException e1) {
						e1.printStackTrace();
					}
				}
				e.printStackTrace();
			}
		}
	}

	@Override
	public void setAudioStreamTypeTTS(int stream) {
		if (server != null) {
			try {
				server.setAudioStreamTypeTTS(stream);
			} catch (RemoteException e) {
				if (ttsListener != null) {
					try {
						ttsListener.onError("setAudioStreamTypeTTS",
								new ErrorInfo(-2222, "远程调用出错"));
					} catch (RemoteException e1) {
						e1.printStackTrace();
					}
				}
				e.printStackTrace();
			}
		}
	}

	@Override
	public void pauseTTS() {
		if (server != null) {
			try {
				server.pauseTTS();
			} catch (RemoteException e) {
				if (ttsListener != null) {
					try {
						ttsListener.onError("0", new ErrorInfo(-2222, "远程调用出错"));
					} catch (RemoteException e1) {
						e1.printStackTrace();
					}
				}
				e.printStackTrace();
			}
		}
	}

	@Override
	public void releaseTTS() {
		if (server != null) {
			try {
				server.releaseTTS();
			} catch (RemoteException e) {
				if (ttsListener != null) {
					try {
						ttsListener.onError("0", new ErrorInfo(-2222, "远程调用出错"));
					} catch (RemoteException e1) {
						e1.printStackTrace();
					}
				}
				e.printStackTrace();
			}
		}
	}

	@Override
	public void stopTTS() {
		if (server != null) {
			try {
				server.stopTTS();
			} catch (RemoteException e) {
				if (ttsListener != null) {
					try {
						ttsListener.onError("0", new ErrorInfo(-2222, "远程调用出错"));
					} catch (RemoteException e1) {
						e1.printStackTrace();
					}
				}
				e.printStackTrace();
			}
		}

	}

	@Override
	public void speakTTSWithListener(String text, ATTSListener listener) {
		if (server != null) {
			try {
				// The caller's listener goes to the server, but a failure of this call is reported
				// to the manager's ttsListener, not to that listener.
				server.speakTTSWithListener(text, listener);
			} catch (RemoteException e) {
				if (ttsListener != null) {
					try {
						ttsListener.onError("0", new ErrorInfo(-2222, "远程调用出错"));
					} catch (RemoteException e1) {
						e1.printStackTrace();
					}
				}
				e.printStackTrace();
			}
		}

	}

	@Override
	public void setVolumeTTS(int volume) {
		if (server != null) {
			try {
				server.setVolumeTTS(volume);
			} catch (RemoteException e) {
				if (ttsListener != null) {
					try {
						ttsListener.onError("setVolumeTTS", new ErrorInfo(-2222, "远程调用出错"));
					} catch (RemoteException e1) {
						e1.printStackTrace();
					}
				}
				e.printStackTrace();
			}
		}

	}

	@Override
	public void setSpeakerModeTTS(String speakerMode) {
		if (server != null) {
			try {
				server.setSpeakerModeTTS(speakerMode);
			} catch (RemoteException e) {
				if (ttsListener != null) {
					try {
						ttsListener.onError("setSpeakerModeTTS", new ErrorInfo(-2222, "远程调用出错"));
					} catch (RemoteException e1) {
						e1.printStackTrace();
					}
				}
				e.printStackTrace();
			}
		}

	}

	@Override
	public void setMixModeTTS(String mixMode) {
		if (server != null) {
			try {
				server.setMixModeTTS(mixMode);
			} catch (RemoteException e) {
				if (ttsListener != null) {
					try {
						ttsListener.onError("setMixModeTTS", new ErrorInfo(-2222, "远程调用出错"));
					} catch (RemoteException e1) {
						e1.printStackTrace();
					}
				}
				e.printStackTrace();
			}
		}

	}

	@Override
	public String getContext() throws RemoteException {
		if (server != null) {
			return server.getContext();
		}
		// Null here means no server was set; callers must handle it.
		return null;
	}

	@Override
	public void setContext(String context) throws RemoteException {
		// With no server the new context is dropped silently; a RemoteException is not caught and
		// reaches the caller.
		if (server != null) {
			server.setContext(context);
		}
	}

	@Override
	public void setConnectedVehicle(boolean state) {
		// The shared flag is set first and unconditionally, so VehicleState reflects the requested
		// state even when server is null or the remote call fails, and no listener hears of that
		// failure.
		VehicleState.isConnectedVehicle = state;
		if (server != null) {
			try {
				server.setConnectedVehicle(state);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

}
