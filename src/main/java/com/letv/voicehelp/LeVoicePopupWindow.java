/*
 * Runs a full-screen voice-assistant popup. It greets the user and turns speech-recognition
 * callbacks into on-screen text, a volume indicator and a timeout counter, then turns recognized
 * commands into actions. Place, contact and radio results from the manager singletons arrive
 * through listener methods and are shown in a paged list. The user picks an item by spoken index
 * or by touch, which leads to navigation, a phone call or a radio channel. A main-looper Handler
 * carries UI updates and the timeout tick, and the callbacks share state such as step, delayTime,
 * currentState and the three result lists. show or justForShowHelp registers the EventBus
 * subscriber and the network receiver, and dismissal runs destory, which releases them and resets
 * that state.
 */
package com.letv.voicehelp;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.speech.SpeechRecognizer;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.selviria.multivoiceengins.ErrorInfo;
import com.selviria.multivoiceengins.EventInfo;
import com.selviria.multivoiceengins.STTResult;
import com.selviria.multivoiceengins.engine.Config;
import com.selviria.multivoiceengins.http.beans.ContentBean;
import com.letv.dispatcherlib.engine.ATTSListener;
import com.letv.dispatcherlib.engine.impl.VoiceEngineImpl;
import com.letv.voicehelp.adapter.PagedResultAdapter;
import com.letv.voicehelp.adapter.ViewPagerAdapter;
import com.letv.voicehelp.agencies.AgenciesManager;
import com.letv.voicehelp.agencies.tts.TtsAgency;
import com.letv.voicehelp.cfg.ConfigFlags;
import com.letv.voicehelp.eventbus.EventBusHelper;
import com.letv.voicehelp.eventbus.event.BaseEvent;
import com.letv.voicehelp.eventbus.event.CloseWindowEvent;
import com.letv.voicehelp.eventbus.event.TypedEvent;
import com.letv.voicehelp.listener.RecognitionListener;
import com.letv.voicehelp.manger.call.Contact;
import com.letv.voicehelp.manger.call.LeVoiceCallManger;
import com.letv.voicehelp.manger.command.LeVoiceCommandManager;
import com.letv.voicehelp.manger.music.LeVoiceMusicManager;
import com.letv.voicehelp.manger.nav.LeVoiceNavManager;
import com.letv.voicehelp.manger.nav.SearchPoi;
import com.letv.voicehelp.manger.radio.LeVoiceRadioManager;
import com.letv.voicehelp.receiver.ConnectionChangeReceiver;
import com.letv.voicehelp.utils.BitmapSampler;
import com.letv.voicehelp.utils.DisplayUtils;
import com.letv.voicehelp.utils.LeVoiceEngineUtils;
import com.letv.leauto.favorcar.util.NetworkUtils;
import com.letv.voicehelp.utils.Trace;
import com.letv.voicehelp.utils.words.WordLists;
import com.letv.voicehelp.view.TextColumnView;
import com.letv.voicehelp.view.VoiceListView;
import com.letv.voicehelp.view.VoiceView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 语音识别界面
 */
public class LeVoicePopupWindow extends PopupWindow implements View.OnClickListener, AdapterView.OnItemClickListener,
        TtsAgency.TtsCallback, LeVoiceCallManger.SercherCallListener, LeVoiceCommandManager.CommandListener,
        LeVoiceMusicManager.SearchMusicListener, LeVoiceNavManager.SearchListener,
        LeVoiceRadioManager.RadioForPopupWindow {
    /**
     * Three page-indicator dots for the simple-help ViewPager. A disabled dot marks the selected
     * page, and currentIndex holds that dot's position.
     */
    private ImageView[] dots;
    private int currentIndex;
	private View mContentView;

	private LinearLayout mLlContent;
	private TextView mTvText;
	private TextView mTvTip;
	private ImageView mBackImage;


	private VoiceView mMicView;

	private ColorDrawable dw;
	private AudioManager mAudioManager;
	private MediaPlayer mPlayer;
	private MediaPlayer mediaPlayer;
	private RecognitionListener mRecognitionListener;

	private static final String TAG = LeVoicePopupWindow.class.getSimpleName();
	/**
	 * step and delayTime are the counters of the recognition timeout tick in mHandler.
	 * onReadyForSpeech, saySomethingContinue and destory reset both, onPartialResults resets only
	 * delayTime, and the finish burst zeroes both when it ends.
	 */
	private int step = 0;
	private int delayTime = 0;
	private String sayGoodbye = "";
	private String[] welcomeWord = {"", ""};
	private boolean isRecognizering = false;
	private ImageView mIvIcon;
    private VoiceListView mLvListview;//语音界面搜索结果列表



	private String mKeywordString;

	private TextView mTvHelp;
	private ScrollView mSvHelp;

	private RelativeLayout mRlVoiceMain;
	private RelativeLayout mSimpleHelp;
	private ViewPager mVpSimpleHelp;
	private ImageView more_help;
	/**
	 * Pending address task. 4 and 5 mean a home or company address is wanted before navigating, 6
	 * and 7 mean one is wanted only to be stored, and -1 means none.
	 */
	private int currentState = -1;

	private PagedResultAdapter mAdapter;
	private ArrayList<Contact> mConList;

	private ArrayList<SearchPoi> mPoiList;
	private List<ContentBean> mRadioInfos;
	/**
	 * Items per list page, recomputed from the screen height each time a result list arrives.
	 * nextPage and prePage compare list sizes against it, and listViewSelectIndex uses it to bound
	 * spoken indexes.
	 */
	private int pageSize = 0;
	private RadioGroup mLlPagePoint;
	/**
	 * True when the pending list selection came from voice rather than touch. onItemClick then
	 * speaks a confirmation before acting and clears the flag.
	 */
	private boolean speakOrTouchSelected = false;

	private int orientation;
	private Context mContext;
	private ConnectionChangeReceiver connectionChangeReceiver;
	private ImageView mIvVoiceVolum;
	/**
	 * Set only by justForShowHelp, so that the Back image closes the window at once instead of
	 * going back to the recognition view.
	 */
	private boolean justHelp;
	private MyDissmissListener myDissmissListener;

	/**
	 * initView must run first, because initListener, initDatas and initDots read view fields that
	 * it fills, for example mContentView, mLvListview and mVpSimpleHelp.
	 */
	public LeVoicePopupWindow(Context context) {
		super(context);
		mContext = context;
		initView();
		initListener();
        initDatas();
        initDots();
	}

    /**
     * Takes the first three children of the layout with id ll as dots and tags each with its
     * position. Dot 0 is marked selected by disabling it. The three dots match the three help
     * pages built in initDatas.
     */
    private void initDots() {
        LinearLayout ll = (LinearLayout) mContentView.findViewById(R.id.ll);
        dots = new ImageView[3];
        for (int i = 0; i < 3; i++) {
            dots[i] = (ImageView) ll.getChildAt(i);
            dots[i].setEnabled(true);
            dots[i].setOnClickListener(this);
            dots[i].setTag(i);//设置位置tag
        }

        currentIndex = 0;
        dots[currentIndex].setEnabled(false);//选中
    }
	/**
	 * Registers this window as the callback of the command, navigation, call, music and radio
	 * manager singletons, so the most recently built window receives their results. The TTS
	 * callback is set only when the agency manager returns a TTS agency.
	 */
	private void initListener() {
		LeVoiceCommandManager.getInstance().setmCommandListener(LeVoicePopupWindow.this);
		LeVoiceNavManager.getInstance().setmSearchListener(this);
		LeVoiceCallManger.getInstance().setmSercherCallListener(this);
		LeVoiceMusicManager.getInstance().setmSerachMusicListener(this);
		LeVoiceRadioManager.getInstance().setRadioForPopwindow(this);
		TtsAgency ttsAgency = AgenciesManager.getInstance().getTTSAgency();
		if (ttsAgency != null) {
			ttsAgency.setCallback(this);
		}
		// The content view consumes every touch. A press closes the window without a goodbye only
		// when neither the result list nor the simple help is showing.
		mContentView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					//点击空白区域 两个都没显示的时候才能退出
					if (mLvListview.getVisibility() == View.GONE && mSimpleHelp.getVisibility() == View.GONE) {
						myDismiss(false);
					}
				}
				return true;
			}
		});
		// When myDismiss asked for a goodbye and sayGoodbye is non-empty, the goodbye is spoken
		// first and destory runs from the TTS finish or error callback, so cleanup waits for the
		// speech. Otherwise destory runs at once.
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				if (isNeedSayBay && !TextUtils.isEmpty(sayGoodbye)) {
					LeVoiceEngineUtils.speakTTSWithListener(sayGoodbye, new ATTSListener() {

						@Override
						public boolean onError(String s, ErrorInfo errorInfo) {
							destory();
							return true;
						}

						@Override
						public boolean onSpeechFinish(String s) {
							destory();
							return true;
						}
					});
				} else {
					destory();
				}
			}
		});

		// The Back image is handled in onClick, whose branch depends on which panel is showing.
		mBackImage.setClickable(true);
		mBackImage.setOnClickListener(this);
        mLvListview.setOnItemClickListener(this);
        // Touch paging on the list stays within the adapter's page range. That bound also ensures
        // the page dots exist, because showListView inflates them only when there is more than one
        // page.
        mLvListview.setmVoiceListViewListener(new VoiceListView.VoiceListViewListener() {

            @Override
            public void nextpage() {
                if (mAdapter != null && mAdapter.getCurrentPage() < mAdapter.getPageCount() - 1) {
                    mAdapter.nextPage();
                    RadioButton childAt = (RadioButton) mLlPagePoint.getChildAt(mAdapter.getCurrentPage());
                    childAt.setChecked(true);
                }
            }

            @Override
            public void prePage() {
                if (mAdapter != null && mAdapter.getCurrentPage() > 0) {
                    mAdapter.prePage();
                    RadioButton childAt = (RadioButton) mLlPagePoint.getChildAt(mAdapter.getCurrentPage());
                    childAt.setChecked(true);
                }
            }
        });

        mVpSimpleHelp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 注意currentIndex，position，以及dots的position的关系
                if (position >= 0 && position <= 2 && currentIndex != position) {
                    dots[position].setEnabled(false);
                    dots[currentIndex].setEnabled(true);
                    currentIndex = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
		more_help.setOnClickListener(this);
	}

	/**
	 * Builds the three vertical help pages from string arrays for the ViewPager. When newPlayer
	 * returns a player, it also attaches a completion listener that replays the wait tone through
	 * play.
	 */
	private void initDatas() {
		List<TextColumnView> simpleList = new ArrayList<>();
		TextColumnView one =  new TextColumnView(mContext, mContext.getResources().getStringArray(R.array.simple_help_one));
		TextColumnView two =  new TextColumnView(mContext, mContext.getResources().getStringArray(R.array.simple_help_two));
		TextColumnView three =  new TextColumnView(mContext, mContext.getResources().getStringArray(R.array.simple_help_three));
		one.setOrientation(LinearLayout.VERTICAL);
		two.setOrientation(LinearLayout.VERTICAL);
		three.setOrientation(LinearLayout.VERTICAL);
		simpleList.add(one);
		simpleList.add(two);
		simpleList.add(three);
		ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(simpleList);
		mVpSimpleHelp.setAdapter(pagerAdapter);
		mPlayer = newPlayer(R.raw.wait_tone_new);
		if (mPlayer != null) {
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					play(R.raw.wait_tone_new);
				}
			});
		}
	}

	/**
	 * Picks the portrait or landscape layout from the configuration at construction time and
	 * records the choice in the shared ConfigFlags.enabled flag. The popup fills the screen, takes
	 * focus and uses a fully transparent ColorDrawable, dw, which the hide methods later restore
	 * as the background.
	 */
	private void initView() {

		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		orientation = mContext.getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			mContentView = inflater.inflate(R.layout.voice_popup_window_p, null);
			ConfigFlags.enabled = true;
		} else {
			mContentView = inflater.inflate(R.layout.voice_popup_window, null);
			ConfigFlags.enabled = false;
		}

    	/***界面控件初始化******/
		mTvText = (TextView) mContentView.findViewById(R.id.tv_text);
		mMicView = (VoiceView) mContentView.findViewById(R.id.mic_view);
		mBackImage = (ImageView) mContentView.findViewById(R.id.back);
        mIvIcon = (ImageView) mContentView.findViewById(R.id.iv_icon);
		mTvTip = (TextView) mContentView.findViewById(R.id.tv_tip);
		mLlContent = (LinearLayout) mContentView.findViewById(R.id.ll_content);
		mLlPagePoint = (RadioGroup) mContentView.findViewById(R.id.ll_page_point);
        mLvListview = (VoiceListView) mContentView.findViewById(R.id.lv_listview);

		mSvHelp = (ScrollView) mContentView.findViewById(R.id.sv_help);
		mTvHelp = (TextView) mContentView.findViewById(R.id.tv_help_text);
		mSimpleHelp = (RelativeLayout) mContentView.findViewById(R.id.rl_simple_help);
		mVpSimpleHelp = (ViewPager) mContentView.findViewById(R.id.vp_simple_help);
		more_help = (ImageView) mContentView.findViewById(R.id.more_help);
		mRlVoiceMain = (RelativeLayout) mContentView.findViewById(R.id.rl_voice_main);
		mIvVoiceVolum = (ImageView) mContentView.findViewById(R.id.iv_voice_volume);

		setContentView(mContentView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setAnimationStyle(R.style.popupAnimation);
		dw = new ColorDrawable(0x00000000);
		setBackgroundDrawable(dw);
	}

	/**
	 * Releases the current player before creating one for resId, so only one wait-tone player is
	 * held at a time. Any exception is printed and swallowed, including a null from
	 * MediaPlayer.create when the resource cannot be prepared.
	 */
	private void play(int resId) {
        try {
            if (mPlayer != null) {
                mPlayer.release();
            }
            mPlayer = MediaPlayer.create(mContext, resId);
            mPlayer.start();
        }catch(Exception e){
            e.printStackTrace();
        }
	}
	private MediaPlayer newPlayer(int waitToneNew) {
		if (mPlayer != null) {
			mPlayer = MediaPlayer.create(mContext, waitToneNew);
		}
		return mPlayer;
	}
    /**
     * Returns the first positive argument, or 0 when none is positive. For example getSize(0, 7,
     * 3) is 7, so callers pass list sizes in priority order and get the size of the first
     * non-empty list.
     */
    private int getSize(int... arg) {
        for (int i : arg) {
            if (i > 0) {
                return i;
            }
        }
        return 0;
    }
    /**
     * Null-safe size that returns 0 for a null or empty list.
     */
    private int getSize(List list) {
        return (list != null && list.size() > 0) ? list.size() : 0;
    }
	/**
	 * 调用此方法退出
	 *
	 * @param isSayBay 是否需要说再见
	 */
	public void myDismiss(boolean isSayBay) {
		isNeedSayBay = isSayBay;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				dismiss();
			}
		});
	}

	private boolean isNeedSayBay;

	/**
	 * Teardown that runs once the window is dismissed. It first notifies myDissmissListener, then
	 * releases the wait-tone player and audio focus, hides every panel and resets the counters,
	 * result lists and currentState. It also stops TTS and STT, clears the engine context, and
	 * unregisters the receiver and the EventBus subscriber. show or justForShowHelp must have
	 * registered the receiver, or unregisterReceiver throws IllegalArgumentException.
	 */
	private void destory() {
		if (myDissmissListener != null) {
			myDissmissListener.destory();
		}
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
		abandonAudioFocus();
        // Dropping all callbacks stops the timeout tick and any delayed text or selection
        // runnable, so none of them touches the reset views after dismissal.
        mHandler.removeCallbacksAndMessages(null);
		hideListView();
		hideHelp();
		hideSimpleHelp();
		delayTime = 0;
		step = 0;
        mKeywordString = "";
        mPoiList = null;
        mRadioInfos = null;
        onErrorCount = 0;
		currentState = -1;
		mTvText.setText("");
		LeVoiceEngineUtils.pauseTTS();
        LeVoiceEngineUtils.stopTTS();
        LeVoiceEngineUtils.stopSTT();
		LeVoiceEngineUtils.cancelSTT();
        try {
            LeVoiceEngineUtils.setContext(null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        mContext.unregisterReceiver(connectionChangeReceiver);
		EventBusHelper.unregister(this);
	}


	/**
	 * Whether transient audio focus is held. It is set on a grant or gain and cleared on a loss or
	 * by abandonAudioFocus, and it keeps requestAudioFocus from asking twice.
	 */
	private boolean mAudioFocus;

	/**
	 * Gets the AudioManager and creates mediaPlayer on the music stream the first time only. It
	 * requests transient focus only while none is held. A denial is logged and leaves the flag
	 * false, so the next call from show, justForShowHelp or setmRecognitionListener tries again.
	 */
	private void requestAudioFocus() {
		Trace.Debug("requestAudioFocus" + " mAudioFocus = " + mAudioFocus);
		if (mAudioManager == null) {
			mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		}
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		}
		if (!mAudioFocus) {
			int result = mAudioManager.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, AudioManager
					.AUDIOFOCUS_GAIN_TRANSIENT);
			if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
				mAudioFocus = true;
			} else {
				Trace.Debug("AudioManager request Audio Focus result = " + result);
			}
		}
	}

	/**
	 * Abandons focus only when it is held. When it is not held, mAudioManager may still be null.
	 */
	private void abandonAudioFocus() {
		Trace.Debug("abandonAudioFocus mAudioFocus = " + mAudioFocus);
		if (mAudioFocus) {
			mAudioManager.abandonAudioFocus(afChangeListener);
			mAudioFocus = false;
		}
	}

	/**
	 * destory is called at the start of this window's own destory. The same type also serves the
	 * separate listener set by setThinCarDissmissListener.
	 */
	public interface MyDissmissListener {
		void destory();
	}

	/**
	 * Copies focus changes into mAudioFocus. Each of the three loss kinds clears it and stops
	 * mediaPlayer, each of the three gain kinds sets it, and other codes are only logged.
	 */
	private AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
		@Override
		public void onAudioFocusChange(int focus) {
			switch (focus){
				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
					Trace.Debug("AudioFocusChange AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
					mAudioFocus = false;
					mediaPlayer.stop();
					break;
				case AudioManager.AUDIOFOCUS_LOSS:
					Trace.Debug("AudioFocusChange AUDIOFOCUS_LOSS");
					mAudioFocus = false;
					mediaPlayer.stop();
					break;
				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
					Trace.Debug("AudioFocusChange AUDIOFOCUS_LOSS_TRANSIENT");
					mAudioFocus = false;
					mediaPlayer.stop();
					break;
				case AudioManager.AUDIOFOCUS_GAIN:
					Trace.Debug("AudioFocusChange AUDIOFOCUS_GAIN");
					mAudioFocus = true;
					break;
	            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
		            Trace.Debug("AudioFocusChange AUDIOFOCUS_GAIN_TRANSIENT");
					mAudioFocus = true;
	                break;
	            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
		            Trace.Debug("AudioFocusChange AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK");
					mAudioFocus = true;
	                break;
	            default:
		            Trace.Debug("AudioFocusChange focus = " + focus);
		            break;
            }
		}
	};


	@Override
	public float getElevation() {

		return super.getElevation();
	}

	/**
	 * Bound to the main looper, so every message and posted runnable updates views on the UI
	 * thread even when the engine calls back from another thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_ONREADY_FOR_SPEECH:
					//turn on mic top mark
					mMicView.setCurrentState(2);
					break;
				// Recognition timeout tick started by onEndOfSpeech. Steps 0 to 30 add 30 to
				// delayTime every 10 ms, and steps 31 to 59 add 100 every 100 ms. After that step
				// stays at 60 and adds 100 every 100 ms until delayTime reaches 8000, which
				// cancels STT and speaks the timeout line before dismissal. Traced: 31 × 30 = 930,
				// then 29 × 100 more gives 3830, then 42 more ticks give 8030, about 7.4 s of real
				// time.
				case RECOGNITION_ONEND:
					Trace.Verbose("de  time : " + delayTime + ",step =" + step);
					if (step <= 30) {
						delayTime = delayTime + 30;
						step++;
						mHandler.sendEmptyMessageDelayed(RECOGNITION_ONEND, 10);
					} else if (step < 60) {
						delayTime = delayTime + 100;
						step++;
						mHandler.sendEmptyMessageDelayed(RECOGNITION_ONEND, 100);
					} else if (delayTime >= 8000) {
						LeVoiceEngineUtils.cancelSTT();
						step = 0;
						delayTime = 0;
						mHandler.removeMessages(RECOGNITION_ONEND);
						saySomethingAndDismiss(mContext.getString(R.string.search_timeout));
					} else {
						step = 60;
						delayTime = delayTime + 100;
						mHandler.sendEmptyMessageDelayed(RECOGNITION_ONEND, 100);
					}
					break;
				// Short burst that raises step by 3 each millisecond until it passes 80, then
				// zeroes step and delayTime. From 0 that is 27 increments (0, 3 … 81) plus one
				// final message. Senders remove RECOGNITION_ONEND first, so the two ticks never
				// run together.
				case RECOGNITION_ONFINISH:
					if (step <= 80) {
						step = step + 3;
						mHandler.sendEmptyMessageDelayed(RECOGNITION_ONFINISH, 1);
					} else {
						step = 0;
						delayTime = 0;
						mHandler.removeMessages(RECOGNITION_ONFINISH);
					}
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Message codes for mHandler. Only these three are handled, and any other code is ignored.
	 */
	private static final int MSG_ONREADY_FOR_SPEECH = 0;
	private static final int RECOGNITION_ONEND = 1;
	private static final int RECOGNITION_ONFINISH = 2;

	/**
	 * Installs the listener that gets the first chance at each recognition callback, and also
	 * requests audio focus. In the callbacks below, a true return from the listener skips this
	 * window's own handling.
	 */
	public void setmRecognitionListener(RecognitionListener mListenerForEvent) {
		this.mRecognitionListener = mListenerForEvent;
		requestAudioFocus();
	}

	/**
	 * Uses the level in dB directly as the volume image level, cut to an int, so 7.8 gives level
	 * 7.
	 */
	@Override
	public void onRmsChanged(float rmsdB) {
		if (mRecognitionListener == null || !mRecognitionListener.onRmsChanged(rmsdB)) {
			Trace.Verbose(rmsdB + "");
			mIvVoiceVolum.setImageLevel((int) rmsdB);
		}
	}

	@Override
	public void onBufferReceived(byte[] buffer) {
		if (mRecognitionListener == null || !mRecognitionListener.onBufferReceived(buffer)) {
			Trace.Verbose("onBufferReceived : 接收到语音buffer");
		}
	}

	/**
	 * Any partial result clears onErrorCount, because speech was heard. Joining works through
	 * Arrays.toString: ["turn on", "radio"] becomes "[turn on, radio]", and removing the brackets
	 * and every space gives "turnonradio". Spaces inside a phrase are therefore lost too. Zeroing
	 * delayTime extends the timeout.
	 */
	@Override
	public void onPartialResults(Bundle results) {
		if (mRecognitionListener == null || !mRecognitionListener.onPartialResults(results)) {
			onErrorCount = 0;
			if (isShowing()) {
				ArrayList<String> realResult = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
				if (realResult != null && realResult.size() > 0) {
					delayTime = 0;
					final String resultText = Arrays.toString(realResult.toArray(new String[0])).replace("[", "")
							.replace("]", "").replace(" ", "");
					Trace.Debug(" 临时识别结果：" + Arrays.toString(realResult.toArray(new String[0])));
					// Posted to the UI thread. The text is skipped while the result list is
					// visible or when the joined text is empty.
					mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mLvListview.getVisibility() != View.VISIBLE && !TextUtils.isEmpty(resultText)) {
                                mTvText.setText(resultText);
                            }
                        }
                    });
				}
			}
		}
	}

	@Override
	public void onReadyForSpeech(Bundle params) {
		if (mRecognitionListener == null || !mRecognitionListener.onReadyForSpeech(params)) {
			step = 0;
			delayTime = 0;
			Trace.Debug("onReadyForSpeech : 准备好监听说话");
			mIvVoiceVolum.setImageLevel(0);
			mIvVoiceVolum.setVisibility(View.VISIBLE);
			mHandler.sendEmptyMessage(MSG_ONREADY_FOR_SPEECH);
		}
	}

	@Override
	public void onBeginningOfSpeech() {
		if (mRecognitionListener != null) {
			mRecognitionListener.onBeginningOfSpeech();
		}
	}

	@Override
	public void onEndOfSpeech() {
		if (mRecognitionListener == null || !mRecognitionListener.onEndOfSpeech()) {
			Trace.Debug("onEndOfSpeech :  检测到用户停止说话");
			mIvVoiceVolum.setImageLevel(0);
			mIvVoiceVolum.setVisibility(View.GONE);
			mHandler.sendEmptyMessage(RECOGNITION_ONEND);
			play(R.raw.wait_tone_new);
		}
	}

	/**
	 * onErrorCount counts consecutive recognition errors since the last partial result and selects
	 * between a spoken prompt and the fallback path. onNoVoiceCount counts how many times that
	 * fallback has been reached.
	 */
	private int onErrorCount = 0;
	private int onNoVoiceCount = 0;


	/**
	 * Prompt of the list currently shown, set in showListView. canNotDo repeats it when speech is
	 * not understood while the list is visible.
	 */
	private String listViewIsShowErrorMessage = "";

	@Override
	public void onSTTFailed(final STTResult sttResult) {
		if (mRecognitionListener == null || !mRecognitionListener.onSTTFailed(sttResult)) {
			if (mPlayer != null) {
				if (mPlayer.isPlaying()) {
					mPlayer.stop();
				}
			}
			mHandler.removeMessages(RECOGNITION_ONEND);
			mHandler.sendEmptyMessage(RECOGNITION_ONFINISH);
			canNotDo();
		}
	}

	@Override
	public void onSTTEvent(EventInfo eventInfo) {
		if (mRecognitionListener == null || !mRecognitionListener.onSTTEvent(eventInfo)) {
			Trace.Debug("" + eventInfo.toString());
		}
	}

	@Override
	public void onSTTError(final ErrorInfo errorInfo) {
		if (mRecognitionListener == null || !mRecognitionListener.onSTTError(errorInfo)) {
			if (mPlayer != null) {
				if (mPlayer.isPlaying()) {
					mPlayer.stop();
				}
			}
			Trace.Debug("" + errorInfo.toString());
			Trace.Error("" + errorInfo.getCode());
			Trace.Debug("");
			mHandler.removeMessages(RECOGNITION_ONEND);
			mHandler.removeMessages(RECOGNITION_ONFINISH);
			mHandler.post(new Runnable() {
                @Override
                public void run() {
                    isRecognizering = false;
                    onErrorCount++;
                    // Codes 1, 2, -3002 and -3004 end the session with a spoken line. Code 6
                    // prompts only on the first consecutive error and otherwise falls through to
                    // default. In default, a first error speaks a tip only when the engine gave a
                    // message. From the second error on, onErrorCount restarts at 0 and
                    // onNoVoiceCount rises.
                    switch (errorInfo.getCode()) {
                        case 1:
                        case 2:
                        case -3002:
                        case -3004:
                            saySomethingAndDismiss(mContext.getString(R.string.you_can_say_wait));
                            break;
                        case 6:
                            // 没有说话
                            if (onErrorCount == 1) {
                                saySomething(mContext.getString(R.string.you_not_speak_you_can_say_this));
                                break;
                            }
                        default:
                            if (onErrorCount < 2) {
                                if (!TextUtils.isEmpty(errorInfo.getMsg())) {
                                    String errorTip = WordLists.pickRandom(new String[]{""});
                                    saySomething(errorTip);
                                }
                            } else {
                                //当连续没听见用户说话2次 第3次不识别直接退出
                                onErrorCount = 0;
                                // Trace for four code-6 errors in a row. The first prompts (count
                                // 1). The second reaches count 2 and shows the simple help through
                                // canNotDo (onNoVoiceCount 1). The third prompts again. The fourth
                                // makes onNoVoiceCount 2, so the goodbye is spoken.
                                onNoVoiceCount++;
                                if (onNoVoiceCount <= 1) {
                                    //弹出操作提示
                                    canNotDo();
                                } else {
                                    onNoVoiceCount = 0;
                                    // After the goodbye speech ends or fails,
                                    // mThinCarDissmissListener is notified and the close is
                                    // requested through EventBusHelper with false.
                                    VoiceEngineImpl.getInstance().speakTTSWithListener("您好像没有说话,再见", new ATTSListener() {

                                        @Override
                                        public boolean onError(String s, ErrorInfo errorInfo) {
                                            if (mThinCarDissmissListener != null) {
                                                mThinCarDissmissListener.destory();
                                            }
                                            EventBusHelper.closeVoicePopuWindow(false);
                                            return true;
                                        }

                                        @Override
                                        public boolean onSpeechFinish(String s) {
                                            if (mThinCarDissmissListener != null) {
                                                mThinCarDissmissListener.destory();
                                            }
                                            EventBusHelper.closeVoicePopuWindow(false);
                                            return true;
                                        }
                                    });
                                }
                            }
                            break;
                    }

                }
            });
		}
	}

	/**
	 * With no list showing, it opens the simple help and says that the speech was not understood.
	 * With a list showing, it repeats that list's prompt, so the user stays in the selection.
	 */
	public void canNotDo() {
        if (mLvListview.getVisibility() != View.VISIBLE) {
			showSimpleHelp();
			saySomething(mContext.getResources().getString(R.string.vr_can_not_understand_what_you_say));
		} else {
			saySomethingOutText(listViewIsShowErrorMessage);
		}
	}

	/**
	 * Refreshes the adapter, restores full height, hides the list with its tip and Back image, and
	 * restores the transparent background.
	 */
	private void hideListView() {
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
		setHeight(LayoutParams.MATCH_PARENT);
		mBackImage.setVisibility(View.GONE);
		mTvTip.setVisibility(View.GONE);
        mLvListview.setVisibility(View.GONE);
		mLlContent.setVisibility(View.GONE);
		mContentView.setBackgroundDrawable(dw);
	}

	@Override
	public boolean showText(String result) {
		Trace.Debug("showText :  " + result);
		if (mPlayer != null) {
			if (mPlayer.isPlaying()) {
				mPlayer.stop();
			}
		}
		mHandler.removeMessages(RECOGNITION_ONEND);
		mHandler.sendEmptyMessage(RECOGNITION_ONFINISH);
		if (mLvListview.getVisibility() == View.VISIBLE && mAdapter != null) {
			List<SearchPoi> poiList = mAdapter.getItemsForCategory("map");
			if (poiList != null) {
				index = -1;
				for (int i = 0; i < poiList.size(); i++) {
					if (poiList.get(i).getAddrname().replace("(", "").replace(")", "")
							.contains(result)) {
						if (index >= 0) {
							index = -1;
							break;
						} else {
							index = i;
						}
					}
				}
				if (index >= 0) {
					speakOrTouchSelected = true;
					mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listViewSelectIndex(index);
                        }
                    });
					return true;
				}
			}
		}
		// If the engine context cannot be read, the RemoteException is printed and the context
		// stays empty.
		String currentContext = "";
		try {
			currentContext = LeVoiceEngineUtils.getContext();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Pending address states 4 to 7 survive only when the context is "map", or when a map list
		// is visible and the context is "cmd" or "instruction". Any other result clears the state
		// to -1.
		if (currentState == 4 || currentState == 5 ||
				currentState == 6 || currentState == 7) {
            if (!"map".equals(currentContext) && (mLvListview.getVisibility() != View.VISIBLE || !mAdapter.getCategory().equals("map") || (!"cmd".equals(currentContext) && !"instruction".equals(currentContext)))) {
                currentState = -1;
            }
        }
		// The result goes to the listener and is shown with mic state 3 when the list is hidden or
		// the context is map, music or telephone. Otherwise nothing happens. Both paths return
		// false.
		if (mLvListview.getVisibility() != View.VISIBLE || currentContext.equals("map")
				|| currentContext.equals("music") || currentContext.equals("telephone")) {
			if (mRecognitionListener != null) {
				mRecognitionListener.onResult(result);
			}
			final String finalResult = result;
			mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mTvText.setText(finalResult);
                    mMicView.setCurrentState(3);
                }
            });
			return false;
		} else {
			return false;
		}
	}


	@Override
	public void onSpeechStart(String s) {
		mMicView.setCurrentState(0);
		Trace.Debug("onSpeechStart : " + s);
	}

	@Override
	public void onSynthesizeStart(String s) {
		if (mRecognitionListener != null) {
			mRecognitionListener.ttsStart();
		}
	}

	@Override
	public void onSpeechFinish(String s) {
		Trace.Debug("" + s);
	}

	@Override
	public void onTTSError(String s, ErrorInfo errorInfo) {
		Trace.Debug("" + s);
	}

	@Override
	public void onError(int errorCode, Exception e) {
		if (errorCode == 0) {
			saySomething("我还没有获取到您的位置,不能为您导航");
		}
	}

	/**
	 * Runs on the UI thread after mAdapter is built for the category. The navigation button and
	 * the contact and radio phone buttons go through performItemClick, so they share onItemClick.
	 * The phone button of a place calls its number directly.
	 */
	private void showListView(String category) {
        if (mRecognitionListener != null) {
            mRecognitionListener.showListView();
        }
		if (mAdapter != null) {
			hideSimpleHelp();
			mAdapter.setListener(new PagedResultAdapter.ItemActionListener() {

				@Override
				public void onNavClick(int position) {
                    mLvListview.performItemClick(mLvListview, position, mLvListview.getItemIdAtPosition(position));
				}

				@Override
				public void onPhoneClick(String item, int position, String phoneNumber) {
					if (item.equals("contact")) {
                        mLvListview.performItemClick(mLvListview, position, mLvListview.getItemIdAtPosition(position));
					} else if (item.equals("map")) {
						call(phoneNumber);
					} else if (item.equals("radio")) {
                        mLvListview.performItemClick(mLvListview, position, mLvListview.getItemIdAtPosition(position));
					}
				}
			});
		}
		final String[] noticeText = {""};
		final String[] voiceText = {""};
		// A single item gives a confirm-or-cancel question. For contacts it names the matched
		// number keyword when the match came from a number, and the name otherwise; for places and
		// radio it uses mKeywordString. With more items than pageSize, the tip mentions paging;
		// for example, 12 places with pageSize 5 get the paging tip. Music leaves both prompts
		// empty.
		switch (category) {
			case "contact":
				noticeText[0] = mConList.size() == 1 ? ("" + (mConList.get(0).isFromNumber() ? mConList.get(0).getKeyWord() : mConList.get(0).getName()) + "的电话,确定还是取消?") :
						(mConList.size() > pageSize ? mContext.getString(R.string.select_index_or_page_pre_or_next) : mContext
								.getString(R.string.select_index));
				voiceText[0] = mConList.size() == 1 ? ("" + (mConList.get(0).isFromNumber() ? mConList.get(0).getKeyWord() : mConList.get(0).getName()) + "的电话,确定还是取消?") : mContext
						.getString(R.string.select_more_please_select_index);
				listViewIsShowErrorMessage = mConList
						.size() == 1 ? ("" + (mConList.get(0).isFromNumber() ? mConList.get(0).getKeyWord() : mConList.get(0).getName()) + "的电话,确定还是取消?") : mContext.getString(R.string.select_index);
				break;
			case "map":
				noticeText[0] = mPoiList.size() == 1 ? ("" + mKeywordString + ",确定还是取消?") :
						(mPoiList.size() > pageSize ? mContext.getString(R.string.select_index_or_page_pre_or_next) :
								mContext.getString(R.string.select_index));
				voiceText[0] = mPoiList.size() == 1 ? ("" + mKeywordString + ",确定还是取消?") : mContext
						.getString(R.string.select_more_please_select_index);
				listViewIsShowErrorMessage = mPoiList
						.size() == 1 ? ("" + mKeywordString + ",确定还是取消?") : mContext.getString(R.string.select_index);
				break;
			case "music":
				break;
			case "radio":
				noticeText[0] = mRadioInfos.size() == 1 ? ("" + mKeywordString + ",确定还是取消?") :
						(mRadioInfos.size() > pageSize ? mContext.getString(R.string.select_index_or_page_pre_or_next) :
								mContext.getString(R.string.select_index));
				voiceText[0] = mRadioInfos.size() == 1 ? ("" + mKeywordString + ",确定还是取消?") : mContext
						.getString(R.string.select_more_please_select_index);
				listViewIsShowErrorMessage = mRadioInfos
						.size() == 1 ? ("" + mKeywordString + ",确定还是取消?") : mContext.getString(R.string.select_index);
				break;
		}
		setHeight(LayoutParams.MATCH_PARENT);
		mTvTip.setText(noticeText[0]);
		saySomethingOutText(voiceText[0]);
		// Old dots are removed first, so a new search does not add to them. One radio button is
		// inflated per page only when there is more than one page, and the current page's button
		// is checked.
		int count = mAdapter.getPageCount();
		mLlPagePoint.removeAllViews();
		if (count > 1) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			for (int i = 0; i < count; i++) {
				inflater.inflate(R.layout.voice_page_point, mLlPagePoint);
			}
			RadioButton childAt = (RadioButton) mLlPagePoint.getChildAt(mAdapter.getCurrentPage());
			childAt.setChecked(true);
		}

		// Only when the list is first shown, the page-dot area is sized to the screen height minus
		// the banner and tip heights, for example 1920 − 300 − 100 = 1520 px. Music keeps the
		// views INVISIBLE, so they take space but are not drawn.
		if (mLvListview.getVisibility() != View.VISIBLE) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlPagePoint.getLayoutParams();
			layoutParams.height = DisplayUtils.getScreenHeight(mContext) - mRlVoiceMain.getHeight() - mTvTip
					.getHeight();
			mLlPagePoint.setLayoutParams(layoutParams);
			if (!category.equals("music")) {
				mBackImage.setVisibility(View.VISIBLE);
				mTvTip.setVisibility(View.VISIBLE);
                mLvListview.setVisibility(View.VISIBLE);
				mLlContent.setVisibility(View.VISIBLE);

				setBackgroundDrawable(mContentView);
			} else {
				mBackImage.setVisibility(View.INVISIBLE);
				mTvTip.setVisibility(View.INVISIBLE);
                mLvListview.setVisibility(View.INVISIBLE);
				mLlContent.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void next() {
	}

	@Override
	public void pre() {
	}

	@Override
	public void nextPage() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLvListview.getVisibility() != View.VISIBLE) {
                    canNotDo();
                    return;
                }
                int pages = getSize(mConList) > 0 ? getSize(mConList) : (getSize(mPoiList) > 0 ?
                        getSize(mPoiList) :
                        getSize(mRadioInfos));
                if (pages > pageSize) {
                    if (mAdapter.getCurrentPage() < mAdapter.getPageCount() - 1) {
                        mAdapter.nextPage();
                        RadioButton childAt = (RadioButton) mLlPagePoint.getChildAt(mAdapter.getCurrentPage());
                        childAt.setChecked(true);
                        saySomethingOutText("");
                    } else {
                        saySomethingOutText("已为您显示最后一页");
                    }
                } else {
                    saySomethingOutText("");
                }
            }
        });
	}

	@Override
	public void prePage() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLvListview.getVisibility() != View.VISIBLE) {
                    canNotDo();
                    return;
                }
                int pages = getSize(mConList) > 0 ? getSize(mConList) : (getSize(mPoiList) > 0 ?
                        getSize(mPoiList) :
                        getSize(mRadioInfos));
                if (pages > pageSize) {
                    if (mAdapter.getCurrentPage() > 0) {
                        mAdapter.prePage();
                        RadioButton childAt = (RadioButton) mLlPagePoint.getChildAt(mAdapter.getCurrentPage());
                        childAt.setChecked(true);
                        saySomethingOutText("");
                    } else {
                        saySomethingOutText("已经是第一页");
                    }
                } else {
                    saySomethingOutText("");
                }
            }
        });
	}

	/**
	 * Row found by showText's place-name match. It is a field so that the posted runnable can read
	 * it.
	 */
	private int index = -1;

	@Override
	public void confirm() {
		Trace.Debug("");
		mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLvListview.getVisibility() == View.VISIBLE) {
                    int size = getSize(getSize(mConList), getSize(mPoiList), getSize(mRadioInfos));
                    if (size == 1) {
                        final View childAt = mLvListview.getChildAt(0);
                        childAt.setEnabled(false);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                childAt.setEnabled(true);
                                speakOrTouchSelected = true;
                                mLvListview.performItemClick(mLvListview, 0, mLvListview.getItemIdAtPosition(0));
                            }
                        }, 100);
                    }
                } else {
                    canNotDo();
                }
            }
        });
	}

	@Override
	public void cancel() {
		EventBusHelper.closeVoicePopuWindow(true);
	}

	@Override
	public void modifyHomeAddress() {
		saySomething(mContext.getString(R.string.please_tell_me_you_home_address));
		currentState = 6;
	}

	@Override
	public void modifyCompanyAddress() {
		saySomething(mContext.getString(R.string.please_tell_me_you_company_address));
		currentState = 7;
	}

	/**
	 * 设置家和公司并去该地址
	 */
	private void settingHomeOrCompanyAndNavToAddress(SearchPoi poi) {
		if (currentState == 4) {
			LeVoiceNavManager.getInstance().setHomeAddress(poi);
			currentState = -1;
		}
		if (currentState == 5) {
			LeVoiceNavManager.getInstance().setWorkAddress(poi);
			currentState = -1;
		}
		myDismiss(false);
        LeVoiceNavManager.getInstance().navToAddress(poi);
	}

	@Override
	public void help() {
		mHandler.post(new Runnable() {
            @Override
            public void run() {
                showHelp();
                mMicView.setCurrentState(0);
            }
        });
	}

	@Override
	public void exit() {
		mHandler.post(new Runnable() {
            @Override
            public void run() {
                EventBusHelper.closeVoicePopuWindow(true);
            }
        });
	}

	@Override
	public void nav2Home() {
		String homeAddress = LeVoiceNavManager.getInstance().getHomeAddress();
		if (TextUtils.isEmpty(homeAddress)) {
			saySomething(mContext.getString(R.string.please_tell_me_you_home_address));
			currentState = 4;
		} else {
			String address = homeAddress.split(",")[0];
			VoiceEngineImpl.getInstance().speakTTSWithListener(mContext.getString(R.string
					.want_to_nav_address) + address, new ATTSListener() {

				@Override
				public boolean onError(String s, ErrorInfo errorInfo) {
					EventBusHelper.closeVoicePopuWindow(false);
					LeVoiceNavManager.getInstance().goHome();
					return true;
				}

				@Override
				public boolean onSpeechFinish(String s) {
					myDismiss(false);
					LeVoiceNavManager.getInstance().goHome();
					return true;
				}
			});
		}
	}

	@Override
	public void nav2Company() {
		String workAddress = LeVoiceNavManager.getInstance().getWorkAddress();
		if (TextUtils.isEmpty(workAddress)) {
			saySomething(mContext.getString(R.string.please_tell_me_you_company_address));
			currentState = 5;
		} else {
			String address = workAddress.split(",")[0];
			VoiceEngineImpl.getInstance().speakTTSWithListener(mContext.getString(R.string
					.want_to_nav_address) + address, new ATTSListener() {

				@Override
				public boolean onError(String s, ErrorInfo errorInfo) {
					EventBusHelper.closeVoicePopuWindow(false);
					LeVoiceNavManager.getInstance().goWork();
					return true;
				}

				@Override
				public boolean onSpeechFinish(String s) {
					EventBusHelper.closeVoicePopuWindow(false);
					LeVoiceNavManager.getInstance().goWork();
					return true;
				}
			});
		}
	}

	@Override
	public void showMapList(ArrayList<SearchPoi> poiList, String errorMsg) {
		/**
		 *  根据屏幕的高度来计算单页要显示的item数量
		 */
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait row height is 58 + 32 dp. If getScreenHeight is 1920 and dpToPx gives 300
            // for 100 and 270 for 90, then 1620 / 270 = 6, minus 1 gives 5. A quotient of 0 gives
            // 10, and landscape uses 58 dp rows with a fallback of 5.
            pageSize = (DisplayUtils.getScreenHeight(mContext)
                    - DisplayUtils.dpToPx(mContext, 100)) / DisplayUtils
                    .dpToPx(mContext, 58 + 32);
            pageSize = pageSize == 0 ? 10 : pageSize - 1;
        } else {
            pageSize = (DisplayUtils.getScreenHeight(mContext)
                    - DisplayUtils.dpToPx(mContext, 90)) / DisplayUtils
                    .dpToPx(mContext, 58);
            pageSize = pageSize == 0 ? 5 : pageSize;
        }
		if (poiList != null && poiList.size() > 0) {
			mPoiList = poiList;
			mConList = null;
			mRadioInfos = null;
			mKeywordString = errorMsg;
			mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mMicView.setCurrentState(0);
                    mAdapter = new PagedResultAdapter(mContext, poiList, "map", pageSize);
                    mLvListview.setAdapter(mAdapter);
                    showListView("map");
                }
            });
		} else {
			saySomethingAndDismiss(mContext.getString(R.string.can_not_find) + errorMsg);
		}
	}

	@Override
	public void serachMusicFaile(String errorMsg) {
		saySomethingAndDismiss("" + errorMsg);
	}

	@Override
	public void serachMusicResult(String errorMsg) {

	}

	@Override
	public void showCallList(ArrayList<Contact> result, String errorMsg, int c_type,
	                         boolean isOk) {
		if (isOk) {
			mPoiList = null;
			mConList = result;
			if (result.size() <= 0) {
				saySomething("" + errorMsg + "");
			} else {
				mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Computes (height − dpToPx(90)) / dpToPx(58), uses 5 when that is 0, and
                        // takes 1 off in portrait. The adapter then gets one less again. If dpToPx
                        // gives 270 and 174 on a 1920-px screen, 1650 / 174 = 9, portrait gives 8
                        // and the adapter gets 7.
                        pageSize = (DisplayUtils.getScreenHeight(
                                mContext)
                                - DisplayUtils.dpToPx(
                                mContext, 45 * 2)) / DisplayUtils
                                .dpToPx(mContext, 58);
                        pageSize = pageSize == 0 ? 5 : pageSize;
                        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                            pageSize = pageSize - 1;
                        }
                        mAdapter = new PagedResultAdapter(mContext, mConList,
                                "contact", pageSize - 1);
                        mLvListview.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                        showListView("contact");
                    }
                });
			}
		} else {
			saySomething("对不起，无法访问通讯录");
		}
	}

	@Override
	public void showRadioList(final List<ContentBean> radios, final String errorMsg) {
		mPoiList = null;
		mConList = null;
		mKeywordString = errorMsg;
		mRadioInfos = radios;
		if (radios.size() <= 0) {
			saySomething("" + errorMsg + "");
		} else if (radios.size() == 1) {
			playRadio(radios.get(0));
		} else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (orientation == Configuration.ORIENTATION_PORTRAIT) {
						pageSize = (DisplayUtils.getScreenHeight(mContext)
								- DisplayUtils.dpToPx(mContext, 100)) / DisplayUtils
								.dpToPx(mContext, 90);
						pageSize = pageSize == 0 ? 10 : pageSize - 1;
					} else {
						pageSize = (DisplayUtils.getScreenHeight(mContext) -
								DisplayUtils.dpToPx(mContext, 90)) / DisplayUtils
								.dpToPx(mContext, 58);
						pageSize = pageSize == 0 ? 5 : pageSize;
					}
					mMicView.setCurrentState(0);
					mAdapter = new PagedResultAdapter(mContext, mRadioInfos, "radio",
							pageSize);
					mLvListview.setAdapter(mAdapter);
					mAdapter.setKeyWord(errorMsg);
					mAdapter.notifyDataSetChanged();
					showListView("radio");
				}
			});
		}
	}

	/**
	 * Dismisses without a goodbye before handing the number to the call manager.
	 */
	private void call(String number) {
		myDismiss(false);
		LeVoiceCallManger.getInstance().call(number);
	}


	/**
	 * This listener is used only by the goodbye path in onSTTError that ends the session after
	 * repeated silence.
	 */
	public void setThinCarDissmissListener(MyDissmissListener listener) {
		this.mThinCarDissmissListener = listener;
	}

	private MyDissmissListener mThinCarDissmissListener;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		LeVoiceEngineUtils.stopSTT();
		LeVoiceEngineUtils.cancelSTT();
		switch (mAdapter.getCategory()) {
			case "contact":
				// A spoken choice waits for the TTS callback before calling, while a touch calls
				// at once. Either callback path places the same call.
				if (speakOrTouchSelected) {
					LeVoiceEngineUtils.speakTTSWithListener("", new ATTSListener() {

						@Override
						public boolean onError(String s, ErrorInfo errorInfo) {
							call(((Contact) mAdapter.getItem(position)).getNumber());
							return true;
						}

						@Override
						public boolean onSpeechFinish(String s) {
							call(((Contact) mAdapter.getItem(position)).getNumber());
							return true;
						}
					});
					speakOrTouchSelected = false;
				} else {
					call(((Contact) mAdapter.getItem(position)).getNumber());
				}
				break;
			case "map":
				final SearchPoi poi = (SearchPoi) mAdapter.getItem(position);

				// States 6 and 7 store the place as home or company and keep the session going
				// without navigating. Other picks navigate, after a spoken confirmation when the
				// pick came from voice.
				if (currentState == 6) {
					LeVoiceNavManager.getInstance().setHomeAddress(poi);
					hideListView();
					saySomethingContinue(String.format(mContext.getString(R.string.set_home_address_sucess), poi.getAddrname()));
				} else if (currentState == 7) {
					LeVoiceNavManager.getInstance().setWorkAddress(poi);
					hideListView();
					saySomethingContinue(String.format(mContext.getString(R.string.set_work_address_sucess), poi.getAddrname()));
				}

				else if (speakOrTouchSelected) {
					LeVoiceEngineUtils.speakTTSWithListener(mContext.getString(R.string.want_to_nav_address) + poi.getAddrname(), new ATTSListener() {

						@Override
						public boolean onError(String s, ErrorInfo errorInfo) {
							settingHomeOrCompanyAndNavToAddress(poi);
							return true;
						}

						@Override
						public boolean onSpeechFinish(String s) {
							settingHomeOrCompanyAndNavToAddress(poi);
							return true;
						}
					});
					speakOrTouchSelected = false;
				} else {
					settingHomeOrCompanyAndNavToAddress(poi);
				}

				break;
			case "radio":
				final ContentBean contentBean = (ContentBean) mAdapter.getItem(position);
				// The channel is the FM value when it is non-zero and the AM value otherwise.
				// Playback starts after the spoken line ends or fails.
				if (speakOrTouchSelected) {
					final String floatChannel = contentBean.getFm() != 0 ? "" : "";
					final String channel = contentBean.getFm() != 0 ? "" + contentBean.getFm() : "" +
							contentBean.getAm();
					String text = TextUtils.isEmpty(floatChannel) ? mContext.getResources().getString(R.string
							.want_to_switch_mode_radio) + floatChannel + channel : mContext.getResources()
							.getString(R.string.want_to_switch_mode_radio) + channel;
					LeVoiceEngineUtils.speakTTSWithListener(text, new ATTSListener() {

						@Override
						public boolean onError(String s, ErrorInfo errorInfo) {
							myDismiss(false);
							LeVoiceRadioManager.getInstance().playSingleChannel(floatChannel, channel);
							return true;
						}

						@Override
						public boolean onSpeechFinish(String s) {
							myDismiss(false);
							LeVoiceRadioManager.getInstance().playSingleChannel(floatChannel, channel);
							return true;
						}
					});
					speakOrTouchSelected = false;
				} else {
					playRadio(contentBean);
				}
				break;
		}
	}

	/**
	 * Speaks only while the popup is showing or a vehicle is connected, then dismisses without a
	 * goodbye when TTS ends or fails. In any other case nothing is spoken and the window stays
	 * open.
	 */
	public void saySomethingOutTextAndDissmiss(final String text) {
		if (isShowing() || Config.isConnectedVehicle) {
			LeVoiceEngineUtils.speakTTSWithListener(text, new ATTSListener() {
				@Override
				public boolean onError(String s, ErrorInfo errorInfo) {
					myDismiss(false);
					return true;
				}

				@Override
				public boolean onSpeechFinish(String s) {
					myDismiss(false);
					return true;
				}
			});
		}
	}

	/**
	 * Speaks only while the popup is showing or a vehicle is connected, and puts the mic view back
	 * to state 0 on the UI thread.
	 */
	public void saySomethingOutText(final String text) {
		if (isShowing()

				|| Config.isConnectedVehicle) {
			LeVoiceEngineUtils.speakTTS(text);
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					mMicView.setCurrentState(0);
				}
			});
		}
	}

	/**
	 * Decodes voice_bg scaled to the view's current width and height and sets it as the view's
	 * background.
	 */
	private void setBackgroundDrawable(final View contentView) {
		int width = contentView.getWidth();
		int height = contentView.getHeight();
		Bitmap bitmap = BitmapSampler.decodeSampledBitmapFromResource(mContext.getResources(), R.drawable.voice_bg,
				width, height);
		Drawable drawable = new BitmapDrawable(bitmap);
		contentView.setBackgroundDrawable(drawable);
	}


	/**
	 * Registers the EventBus subscriber and network receiver that destory later removes. It clears
	 * the goodbye flag, shows the popup at the top and takes audio focus. On a connected vehicle
	 * it starts listening at once. Otherwise it speaks a welcome line only when the network is up,
	 * and with no network it says nothing.
	 */
	public void show(View contentView, MyDissmissListener myDissmiss) {

        this.myDissmissListener = myDissmiss;
		EventBusHelper.register(LeVoicePopupWindow.this);
        startNetworkReceive();
		isNeedSayBay = false;
		showAtLocation(contentView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
		requestAudioFocus();
		if (NetworkUtils.isNetworkAvailable(mContext)
                && !Config.isConnectedVehicle) {
			saySomething(WordLists.pickRandom(welcomeWord));
		} else if (Config.isConnectedVehicle) {
			// No greeting on the car, whose end would start listening: listen at once.
			LeVoiceEngineUtils.startSTT();
		}
	}

    /**
     * Registers a new receiver for connectivity changes on each call. destory unregisters the one
     * held in the field.
     */
    private void startNetworkReceive() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        connectionChangeReceiver = new ConnectionChangeReceiver();
        mContext.registerReceiver(connectionChangeReceiver, filter);
    }

	/**
	 * Same setup as show, but it opens the full help instead of greeting, and sets justHelp so
	 * Back closes at once. It stores no myDissmissListener.
	 */
	public void justForShowHelp(View contentView) {
        EventBusHelper.register(LeVoicePopupWindow.this);
        startNetworkReceive();
        isNeedSayBay = false;
        showAtLocation(contentView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        requestAudioFocus();
        justHelp = true;
		showHelp();
	}

	/**
	 * Brings back the recognition views. The transparent background is restored only when no list
	 * is showing, because a list keeps the bitmap background.
	 */
	private void hideHelp() {
		mTvHelp.setVisibility(View.GONE);
		mSvHelp.setVisibility(View.GONE);
		mTvText.setVisibility(View.VISIBLE);
		mIvIcon.setVisibility(View.VISIBLE);
		mMicView.setVisibility(View.VISIBLE);
        if (mLvListview.getVisibility() != View.VISIBLE) {
			mBackImage.setVisibility(View.GONE);
			mContentView.setBackgroundDrawable(dw);
		}
	}

	/**
	 * Hides the simple help, then replaces the recognition views with the scrollable help on the
	 * bitmap background, with Back visible.
	 */
	private void showHelp() {
        if (mRecognitionListener != null) {
            mRecognitionListener.showListView();
        }
		hideSimpleHelp();
		setHeight(LayoutParams.MATCH_PARENT);
		mTvHelp.setVisibility(View.VISIBLE);
		mSvHelp.setVisibility(View.VISIBLE);
		mBackImage.setVisibility(View.VISIBLE);
		mTvText.setVisibility(View.GONE);
		mIvIcon.setVisibility(View.GONE);
		mMicView.setVisibility(View.GONE);
		setBackgroundDrawable(mContentView);
	}

	/**
	 * Hides all three panels. Each hide method checks on its own what is visible.
	 */
	public void hideListOrHelp() {
		hideHelp();
		hideListView();
		hideSimpleHelp();
	}

	/**
	 * Acts only when the simple help is visible, so it can be called safely when the simple help
	 * is hidden.
	 */
	private void hideSimpleHelp() {
		if (mSimpleHelp.getVisibility() == View.VISIBLE) {
			mSimpleHelp.setVisibility(View.GONE);
			mBackImage.setVisibility(View.GONE);
			mContentView.setBackgroundDrawable(dw);
		}
	}

	/**
	 * Posted to the UI thread and skipped when a list is showing, so the simple help never covers
	 * results.
	 */
	private void showSimpleHelp() {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
                if (mLvListview.getVisibility() != View.VISIBLE) {
                    if (mRecognitionListener != null) {
                        mRecognitionListener.showListView();
                    }
					setHeight(LayoutParams.MATCH_PARENT);
					mSimpleHelp.setVisibility(View.VISIBLE);
					mBackImage.setVisibility(View.VISIBLE);
					mContentView.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.voice_tip_bg)));
					setBackgroundDrawable(mContentView);
				}
			}
		});
	}

	public void setBannerBg(Drawable drawable) {
		mRlVoiceMain.setBackground(drawable);
	}

	public void setContextStyle(int style) {
		mTvText.setTypeface(Typeface.DEFAULT, style);
	}

	/**
	 * Takes a zero-based row. A row below pageSize, the list size and the adapter count is
	 * disabled for 100 ms, then clicked as a spoken pick. A lower row that fails a check other
	 * than pageSize and the adapter count is accepted only when it is -2 with a non-empty list,
	 * which picks the adapter's last position; any other such value speaks the unsupported line
	 * and dismisses. Higher rows speak the per-page count line.
	 */
	public void listViewSelectIndex(final int index) {
		Trace.Debug("listViewSelectIndex:index=" + index);
        if (mLvListview.getVisibility() == View.VISIBLE) {
            int size = getSize(getSize(mConList), getSize(mRadioInfos), getSize(mPoiList));
            if (index >= 0 && index < pageSize && index < size && index < mAdapter.getCount()) {
                final View childAt = mLvListview.getChildAt(index);
                childAt.setEnabled(false);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        speakOrTouchSelected = true;
                        mLvListview.performItemClick(mLvListview, index, mLvListview.getItemIdAtPosition(index));
                    }
                }, 100);
            } else if (index < pageSize && index < mAdapter.getCount()) {
                Trace.Debug("listViewSelectIndex:size=" + size + ",pageSize=" + pageSize + ",mAdapter" + ".getCount()=" + mAdapter.getCount());
                if (size <= 0 || index != -2) {
                    saySomethingAndDismiss(mContext.getResources().getString(R.string.vr_can_not_support_what_you_say));
                    return;
                }
                final View childAt = mLvListview.getChildAt(mAdapter.getCount() - 1);
                childAt.setEnabled(false);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        speakOrTouchSelected = true;
                        mLvListview.performItemClick(mLvListview, mAdapter.getCount() - 1, mLvListview
                                .getItemIdAtPosition(mAdapter.getCount() - 1));
                    }
                }, 100);
            } else {
                saySomethingOutText(String.format(mContext.getResources().getString(R.string.more_index_in_this_page), mAdapter.getCount()
                        + ""));
            }
		} else {
			canNotDo();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				if (justHelp) {
					myDismiss(false);
					justHelp = false;
					return;
				}
				if (mSvHelp.getVisibility() == View.VISIBLE) {
					//说明在显示help界面
					hideHelp();
					if (mRecognitionListener != null) {
						mRecognitionListener.onClickBack(true);
					}
					myDismiss(false);
                } else if (mSimpleHelp.getVisibility() == View.VISIBLE) {
					hideSimpleHelp();
					if (mRecognitionListener != null) {
						mRecognitionListener.onClickBack(false);
					}
					myDismiss(false);
				} else  {
                    if (mRecognitionListener != null) {
                        mRecognitionListener.onClickBack(false);
                    }
                    myDismiss(false);
                }
				break;
			// Stops TTS and STT so that neither a prompt nor a new recognition interrupts the
			// help, then hides the volume indicator.
			case R.id.more_help:
                LeVoiceEngineUtils.pauseTTS();
                LeVoiceEngineUtils.stopTTS();
                LeVoiceEngineUtils.stopSTT();
				LeVoiceEngineUtils.cancelSTT();
                mIvVoiceVolum.setVisibility(View.GONE);
				showHelp();
				break;
		}
	}

    @Override
    public void selectIndex(int index) {
        Trace.Debug("selectIndex:index=" + index);
        final int index1 = index;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listViewSelectIndex(index1 - 1);
            }
        });
    }

	public void saySomethingContinue(final String text) {
		// Clears every pending handler job, which includes the tick and any delayed text or
		// selection. It also stops STT and TTS and resets the counters before speaking. Unlike
		// saySomethingAndDismiss, the window stays open.
		mHandler.removeCallbacksAndMessages(null);
        LeVoiceEngineUtils.stopSTT();
		LeVoiceEngineUtils.stopTTS();
		step = 0;
		delayTime = 0;
        if (mLvListview.getVisibility() != View.VISIBLE) {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mTvText.setText(text);
				}
			}, 100);
		}
		saySomethingOutText(text);
	}

	/**
	 * Shows the text after 100 ms only when no list is visible, then speaks it and dismisses when
	 * the speech ends.
	 */
	public void saySomethingAndDismiss(final String text) {
        if (mLvListview.getVisibility() != View.VISIBLE) {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mRecognitionListener != null) {
						mRecognitionListener.voiceShouldShowText(text);
					}
					mTvText.setText(text);
					Trace.Debug(text);
				}
			}, 100);
		}
		saySomethingOutTextAndDissmiss(text);
	}

	/**
	 * Like saySomethingAndDismiss but keeps the window open. The 100 ms delay lets the text appear
	 * after any view change posted just before.
	 */
	public void saySomething(final String text) {
        if (mLvListview.getVisibility() != View.VISIBLE) {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mRecognitionListener != null) {
						mRecognitionListener.voiceShouldShowText(text);
					}
					mTvText.setText(text);
					Trace.Debug(text);
				}
			}, 100);
		}
		saySomethingOutText(text);
	}

	/**
	 * Plays the FM frequency when it is non-zero and the AM value otherwise. For example, getFm()
	 * 0 and getAm() 603 give "603".
	 */
	private void playRadio(ContentBean contentBean) {
		final String setDirection = contentBean.getFm() != 0 ? "" : "";
		final String setChannel = contentBean.getFm() != 0 ? "" + contentBean.getFm() : "" +
				contentBean.getAm();
		LeVoiceRadioManager.getInstance().playChannel(setDirection, setChannel);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void close(CloseWindowEvent event) {
		myDismiss(event.getCloseFlag());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void showBadNetwork(BaseEvent event) {
		saySomethingAndDismiss(mContext.getString(R.string.bad_network));
        Toast.makeText(mContext, mContext.getString(R.string.bad_network), Toast.LENGTH_LONG).show();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void showBadNetwork(TypedEvent event) {
		if (event.getType() == 0) {
			currentState = 6;
		} else {
			currentState = 7;
		}
	}
}
