/*
 * Runs a background Android service that keeps one MQTT client connection, relays received
 * payloads to registered app packages as broadcasts, and publishes payloads that start intents
 * hand in. onStartCommand dispatches on an integer "command" extra, and most connection work is
 * submitted through connectAsync to an executor. There, under a static lock, the stored Mqtt
 * config is reloaded or replaced, initClient creates the client, and handleConnection connects,
 * registers receivers and then runs any SENDMSG action. mqttConfig, mqttClient, status and the
 * registeredPackages activity map are shared by every path. A repeating PING alarm drives
 * PingSender, which pings or reconnects, and connectivity broadcasts are debounced into
 * reconnectTask.
 */
package com.ff.welrira.service.mqtt.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Process;

import com.ff.welrira.common.CloudUtils;
import com.ff.welrira.database.DataStore;
import com.welrira.daemon.Daemon;
import com.welrira.daemon.DaemonImpl;
import com.ff.welrira.domain.Message;
import com.ff.welrira.domain.Mqtt;
import com.ff.welrira.domain.VehicleModel2;
import com.ff.welrira.service.messaging.ServiceIntents;
import com.ff.welrira.service.mqtt.api.MqttCallback;
import com.ff.welrira.service.mqtt.api.MqttClient;
import com.ff.welrira.service.mqtt.api.MqttClientFactory;
import com.ff.welrira.service.mqtt.api.MqttConnectOptions;
import com.ff.welrira.service.mqtt.api.MqttReceivedMessage;
import com.ff.welrira.service.mqtt.api.MqttSocketFactory;
import com.ff.welrira.service.mqtt.api.MqttTopicFilter;
import com.ff.welrira.service.mqtt.impl.DefaultMqttConnectOptions;
import com.ff.welrira.service.mqtt.impl.MqttException;
import com.ff.welrira.service.mqtt.impl.MqttOutgoingMessage;
import com.ff.welrira.service.mqtt.impl.MqttPersistenceException;
import com.ff.welrira.service.mqtt.impl.MqttSubscription;
import com.ff.welrira.service.mqtt.impl.client.MemoryPersistence;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MqttService extends Service implements MqttCallback {

	/**
	 * Static lock that serializes the body of every connectAsync task, so the two executor threads
	 * never reload config, create a client and connect at the same time.
	 */
	private static Object publishLock = new Object();

	private Mqtt mqttConfig;
	/**
	 * status.ordinal() is sent as the status code in status broadcasts, so reordering
	 * ConnectionStatus would change the codes receivers see.
	 */
	private ConnectionStatus status = ConnectionStatus.INITIAL;
	/**
	 * Refilled only when connectAsync reloads the config, and cleared by userDisconnect;
	 * connectToBroker subscribes from mqttConfig directly, not from this list.
	 */
	private List<MqttTopicFilter> subscriptions = new ArrayList<MqttTopicFilter>();
	/**
	 * initClient overwrites this when the chosen server entry carries a ":port" suffix; otherwise
	 * the last parsed value stays in use for later clients.
	 */
	private int port = 9003; // default port
	private MqttSocketFactory socketFactory = null;
	// whether to start the service from a clean session
	private boolean cleanSession = false;

	/**
	 * parseCredentials replaces these defaults, and connectToBroker replaces them again with "v-"
	 * plus the vehicle id whenever the config has one.
	 */
	private String username = "guest";
	private char[] password = "guest".toCharArray();
	private short keepAliveInterval = 1200;

	private ConnectivityReceiver connectivityReceiver;
	private PingSender pingSender;

	private ExecutorService executor;

	// connection to the messaging server
	private MqttClient mqttClient = null;
	private MqttClientFactory clientFactory;
	/**
	 * Maps package name to the millisecond time of its last registration or command 6/7;
	 * messageArrived uses the age of this stamp to choose direct delivery or storage.
	 */
	private Map<String, Long> registeredPackages;

	/**
	 * Written only by setStatus, which init calls first, so getStatusTime has a value once the
	 * service is created.
	 */
	private Timestamp statusTimestamp;

	private LocalBinder<MqttService> binder;
	/**
	 * Set by userDisconnect and consumed by handleConnection, which then resets status to INITIAL
	 * so the next connect attempt proceeds.
	 */
	private boolean userDisconnected = false;

	/**
	 * Replaced on registration when the "vehicletype" extra names a valid constant; in this class
	 * it only appears in the registration log line.
	 */
	private VehicleModel2 vehicleType = VehicleModel2.DF91;

	private Handler handler;
	private Context appContext;

	/**
	 * -1 until handleConnection first records the type; reconnectTask compares it with the current
	 * type to detect a network switch.
	 */
	private int networkType = -1;
	/**
	 * Two availability flags from CloudUtils.getNetworkAvailability, compared element by element
	 * in checkNetworkChange.
	 */
	private boolean[] networkState = new boolean[2];

	/*
	 * (non-Javadoc)
	 * @see android.app.Service#onBind(android.content.Intent)
	 */
	@Override
	public IBinder onBind(Intent intent) {
		// Returns null after onDestroy, because stopConnection(false) drops the binder.
		return binder;
	}
	
	
	/**
	 * Answers command 1 with status 4 when no key is configured (the package is then not
	 * recorded), 3 when there is no token (a connect is started and stored messages are held
	 * back), or 0 when ready.
	 */
	private void registerPackage(Intent intent, int startId) {
		String packageName = intent.getStringExtra("packagename");
		Intent iCallback = new Intent("com.ff.welrira.action.CALLBACK")
				.setPackage(packageName)
				.putExtra("packagename", packageName)
				.putExtra("command", 1);
		boolean deliverStored = true;
		if (mqttConfig == null || mqttConfig.getKey() == null || ""
				.equals(mqttConfig.getKey())) {
			iCallback.putExtra("status", 4);
			sendBroadcastCompat(iCallback, ServiceIntents.signaturePermission(packageName));
		} else {
			if (mqttConfig == null || mqttConfig.getToken() == null || ""
					.equals(mqttConfig.getToken())) {
				connectAsync(intent);
				iCallback.putExtra("status", 3);
				deliverStored = false;
			} else {
				if (DataStore.getInstance().getContext() == null)
					DataStore.getInstance().init(this);
				iCallback.putExtra("status", 0);
			}
			// valueOf throws on a null or unknown name; the exception is swallowed so the previous
			// vehicleType stays.
			try {
				vehicleType = VehicleModel2.valueOf(intent
						.getStringExtra("vehicletype"));
			} catch (Exception exception) {
			}
			registeredPackages.put(
					packageName,
					Long.valueOf(System.currentTimeMillis()));
			sendBroadcastCompat(iCallback, ServiceIntents.signaturePermission(packageName));
			// Replays messages that were saved while no package was active, now that this package
			// is registered.
			if (deliverStored)
				deliverStoredMessages();
			// Persisted so init can re-register this package and reconnect when the service is
			// recreated.
			CloudUtils.savePreference(this, "packagename", packageName);
			CloudUtils.logInfo((new StringBuilder())
					.append(packageName)
					.append(" for ")
					.append(vehicleType)
					.append(" registered successfully.").toString());
		}
	}

	@SuppressLint("NewApi")
	private void sendBroadcastCompat(Intent intent, String permission) {
		
		// From API 20 the broadcast goes to the current user; older versions send it as an ordered
		// broadcast. Either way only receivers holding the package's signature permission get it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH)
			sendBroadcastAsUser(intent, Process.myUserHandle(), permission);
		else
			sendOrderedBroadcast(intent, permission);
	}

	/**
	 * Every status change is logged and time-stamped here; the timestamp feeds each "@ time"
	 * status message.
	 */
	private void setStatus(ConnectionStatus newStatus) {
		CloudUtils.logInfo((new StringBuilder())
				.append("MQTT Service Status: ")
				.append(newStatus.toString()).toString());
		status = newStatus;
		statusTimestamp = new Timestamp((new Date()).getTime());
	}

	/**
	 * Wraps the freshly loaded config in a command-8 intent, so connectAsync compares it with the
	 * current config like any other incoming config.
	 */
	private void loadAndConnect(String packageName) {
		mqttConfig = CloudUtils.loadMqtt(this);
		Intent intent = ServiceIntents
				.createCommandIntent(8, this)
				.putExtra("packagename", packageName);
		intent.putExtra("mqtt", mqttConfig);
		connectAsync(intent);
	}

	@TargetApi(5)
	private void sendStatusBroadcast(String packageName, String message) {
		Intent intent = new Intent();
		String action = "com.qonect.services.mqtt.STATUS";
		intent.setAction(action);
		intent.putExtra("com.qonect.services.mqtt.STATUS_CODE", status.ordinal());
		intent.putExtra("com.qonect.services.mqtt.STATUS_MSG", message);
		intent.putExtra("com.qonect.services.mqtt.PACKAGE", packageName);
		sendBroadcastCompat(intent, ServiceIntents.signaturePermission(packageName));
	}

	private void sendMessageBroadcast(String topic, String packageName, byte[] payload) {

		Intent intent = new Intent();
		String action = "com.qonect.services.mqtt.MSGRECVD";
		intent.setAction(action);
		intent.putExtra("com.qonect.services.mqtt.MSGRECVD_TOPIC", topic);
		intent.putExtra("com.qonect.services.mqtt.PACKAGE", packageName);
		intent.putExtra("com.qonect.services.mqtt.MSGRECVD_MSG", payload);
		sendBroadcastCompat(intent, ServiceIntents.signaturePermission(packageName));
	}

	/**
	 * Skipped for a null or empty package; the intent is limited by permission only, not by
	 * setPackage.
	 */
	private void sendNotificationBroadcast(String packageName, byte[] payload) {
		if (packageName != null && !"".equals(packageName)) {
			Intent intent = new Intent();
			String action = "android.intent.action.welrira.notification";
			intent.setAction(action);
			intent.putExtra("notification_msg", payload);
			sendBroadcastCompat(intent, ServiceIntents.signaturePermission(packageName));
		}
	}

	private void initClient(List<String> list) {
		if (mqttClient == null) {
			if (mqttConfig != null && list != null && list.size() != 0) {

				try {
					// Picks one server index between 0 and size-1 at random, spreading connections
					// across the configured servers.
					int idx = CloudUtils.randomInt(0, list.size() - 1);
					String serverURI = list.get(idx);
					if (serverURI.indexOf(":") > -1) {
						String[] array = serverURI.split(":");
						if (array != null && array.length >= 2) {
							try {
								port = Integer.parseInt(array[1]);
								serverURI = serverURI
										.replace(
												new StringBuilder(":").append(array[1]).toString(),
												"");
							} catch (Exception ex) {
							}
						}
					}
					// The client id is obtained from CloudUtils keyed by the subscription topic.
					String clientId = CloudUtils.getOrCreateId(this,
							mqttConfig.getSubTopic());
					CloudUtils.logInfo((new StringBuilder("MQTT Server:"))
							.append(serverURI).append(":").append(port)
							.append(", ClientId:").append(clientId)
							.append(", subTopic:").append(mqttConfig.getSubTopic())
							.append(", topic:").append(mqttConfig.getTopic()).toString());
					mqttClient = clientFactory.createClient(serverURI, port,
							clientId, socketFactory);
					mqttClient.setCallback(this);
				} catch (MqttException e1) {
					mqttClient = null;
					setStatus(ConnectionStatus.NOTCONNECTED_UNKNOWNREASON);
					broadcastStatus("Invalid connection parameters, reason: "
							+ e1.getMessage().toString());
				}
			}
		}
	}

	/**
	 * keepBinder is false only from onDestroy; every other caller keeps the binder so bound
	 * clients stay attached across reconnects.
	 */
	private void stopConnection(boolean keepBinder) {
		releaseConnection(keepBinder);
		broadcastStatus("Disconnected @ " + getStatusTime());
		if (binder != null && !keepBinder) {
			binder.clear();
			binder = null;
		}
	}

	private void sendUnregisterCallback(Intent intent) {
		String packageName = intent.getStringExtra("packagename");

		sendBroadcastCompat(
				(new Intent("com.ff.welrira.action.CALLBACK"))
						.setPackage(packageName).putExtra("command", 2),
				ServiceIntents.signaturePermission(packageName));
	}

	/**
	 * Sends the status to every registered package, using a copy of the keys.
	 */
	private void broadcastStatus(String message) {
		for (String packageName : packageSnapshot())
			sendStatusBroadcast(packageName, message);
	}

	/**
	 * Copies the keys while holding the synchronized map's lock, so broadcasts and loops elsewhere
	 * never iterate the live map while commands modify it.
	 */
	private List<String> packageSnapshot() {
		synchronized (registeredPackages) {
			return new ArrayList<String>(registeredPackages.keySet());
		}
	}

	/**
	 * If unregistering the first receiver throws, the second is not attempted; the client
	 * reference is nulled whether or not disconnect fails, and all of the app's notifications are
	 * cancelled.
	 */
	private void releaseConnection(boolean keepBinder) {
		try {
			if (connectivityReceiver != null) {
				unregisterReceiver(connectivityReceiver);
				connectivityReceiver = null;
			}
			if (pingSender != null) {
				unregisterReceiver(pingSender);
				pingSender = null;
			}
		} catch (Exception exception) {
			CloudUtils.logInfo("unregister failed");
		}
		try {
			if (mqttClient != null && mqttClient.isConnected())
				mqttClient.disconnect();
		} catch (MqttPersistenceException ex) {
			CloudUtils
					.logInfo("disconnect failed - persistence exception");
		} catch (MqttException ex) {
			CloudUtils.logInfo("disconnect failed - mqtt exception");
		} finally {
			mqttClient = null;
		}
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
	}

	/**
	 * First disconnects if the network flags changed. Without a key it replies with status 4;
	 * otherwise it turns the intent into a SENDMSG action with the configured topic. connectAsync
	 * then reaches publishMessage through handleConnection and handleAction.
	 */
	private synchronized void queuePublish(Intent intent) {
		checkNetworkChange();
		Intent callbackIntent = new Intent("com.ff.welrira.action.CALLBACK")
				.putExtra("command", 3);
		String packageName = intent.getStringExtra("packagename");
		if (mqttConfig == null || mqttConfig.getKey() == null || ""
				.equals(mqttConfig.getKey())) {
			if (packageName != null && !"".equals(packageName)) {
				callbackIntent.setPackage(packageName);
				callbackIntent.putExtra("status", 4);
				sendBroadcastCompat(callbackIntent, ServiceIntents.signaturePermission(packageName));
			}
		} else {
			intent.setAction("com.qonect.services.mqtt.SENDMSG");
			intent.putExtra("com.qonect.services.mqtt.SENDMSG_TOPIC",
					mqttConfig.getTopic());
			connectAsync(intent);
		}
	}

	// expects "user---password"
	private void parseCredentials(String credentials) {
		// Example: "user1---pw1" gives username "user1" and password "pw1"; parts beyond the
		// second are ignored, and input with no separator keeps the previous values.
		if (credentials != null && !"".equals(credentials)) {
			String[] parts = credentials.split("---");
			if (parts != null && parts.length >= 2) {
				username = parts[0];
				password = parts[1].toCharArray();
			}
		}
	}

	private void init() {
		// appContext and handler must exist before anything else, because connectAsync tasks and
		// reconnectTask use them.
		appContext = this;
		handler = new Handler();
		createLogDirectory();
		setStatus(ConnectionStatus.INITIAL);
		binder = new LocalBinder<MqttService>(this);
		clientFactory = new MemoryPersistence();
		executor = Executors.newFixedThreadPool(2);
		// Created before the saved package is restored below, since loadAndConnect and broadcasts
		// read it.
		registeredPackages = Collections.synchronizedMap(new HashMap<String, Long>());
		networkState = CloudUtils.getNetworkAvailability(this);
		String packageName = CloudUtils.getPreference(this, "packagename");
		if (packageName != null && !"".equals(packageName)) {
			// The stamp is set 600000 ms in the past, beyond the 120000 ms limit in
			// messageArrived, so messages are stored and notified until the package registers
			// again.
			registeredPackages.put(packageName,
					System.currentTimeMillis() - 600000L);
			loadAndConnect(packageName);
		}
		// Starts the daemon helper only above API 19 and only when Daemon reports it is loaded.
		if (Build.VERSION.SDK_INT > 19 && Daemon.isLoaded())
			Daemon.create(this, DaemonImpl.class);
		CloudUtils.logInfo("Service Was Created");
	}

	@SuppressLint("NewApi")
	private void connectAsync(Intent intent) {
		

		// Queues the work so callers on the main thread never block on config loading or network
		// connects.
		executor.submit(new Runnable() {

			@Override
			public void run() {
				synchronized (publishLock) {
					// A null intent (from PingSender or reconnectTask) skips all config handling
					// and reconnects with the current config.
					if (intent != null) {
						// A missing config or empty subscription topic triggers a reload from
						// storage and resets the subscription list to the stored topic.
						if (mqttConfig == null || (mqttConfig != null && (mqttConfig.getSubTopic() == null || ""
								.equals(mqttConfig.getSubTopic())))) {
							mqttConfig = CloudUtils.loadMqtt(appContext);
							subscriptions.clear();
							subscriptions.add(new MqttSubscription(mqttConfig
									.getSubTopic()));
							CloudUtils.logInfo("1");
						}
						Mqtt mqtt = null;
						if (!CloudUtils.isNull(intent))
							mqtt = (Mqtt) intent.getParcelableExtra("mqtt");
						// An incoming config is considered only if it has a topic and differs from
						// the current one. With the same topic, or none stored, the current config
						// is kept, and the task ends early while already connecting or connected.
						// A different topic tears down the connection, then adopts and saves the
						// new config.
						if (mqtt != null && mqtt.getSubTopic() != null && !"".equals(mqtt
								.getSubTopic()) && !mqtt.sameAs(mqttConfig)) {
							if (mqttConfig == null || mqttConfig != null
									&& (mqttConfig.getSubTopic() == null || mqttConfig
											.getSubTopic().equals(mqtt.getSubTopic()))) {
								if (status == ConnectionStatus.CONNECTING
										|| status == ConnectionStatus.CONNECTED) {
									CloudUtils.logInfo("3");
									return;
								}
							} else {
								stopConnection(true);
								mqttConfig = mqtt;
								CloudUtils.saveMqtt(appContext, mqttConfig);
								CloudUtils.logInfo("2");
							}
						}
						// With no servers there is nothing to connect to, so the requester gets an
						// error callback and the task ends.
						if (mqttConfig == null || mqttConfig != null
								&& (mqttConfig.getServers() == null || mqttConfig.getServers()
										.size() == 0)) {
							reportParamsError(intent);
							CloudUtils.logInfo("4");
							return;
						}
						// Credentials are re-parsed on every config-bearing request;
						// connectToBroker may still replace them with the vehicle-id login.
						parseCredentials(mqttConfig.getCredentials());
						if (DataStore.getInstance().getContext() == null)
							DataStore.getInstance().init(appContext);
					}
					CloudUtils.logInfo("5");
					initClient(mqttConfig.getServers());
					// Runs inside the lock, so the connect and any queued publish finish before
					// another task starts.
					handleConnection(intent);
					return;
				}
			}

		});
	}

	/**
	 * Each stored message is broadcast to every registered package with topic "default";
	 * deleteMessages(null) is called only after all of them were sent.
	 */
	private void deliverStoredMessages() {
		if (DataStore.getInstance().getContext() != null && registeredPackages != null && registeredPackages
				.size() > 0)
			DataStore.getInstance().queryMessages(new DataStore.MessagesCallback() {
				@Override
				public void onMessages(List<Message> list) {

					
					if (list != null && list.size() > 0) {
						for (Message message : list) {
							for (String packageName : packageSnapshot())
								sendMessageBroadcast("default", packageName, message.getData());

						}

						DataStore.getInstance().deleteMessages(null);
					}
				}
			});
	}

	/**
	 * The callback echoes the request's original command and carries no status extra; nothing is
	 * sent without an intent and package name.
	 */
	private void reportParamsError(Intent intent) {
		String packageName;
		Intent callbackIntent;
		if (intent == null)
			return;
		packageName = intent.getStringExtra("packagename");
		if (packageName == null || "".equals(packageName))
			return;
		callbackIntent = new Intent("com.ff.welrira.action.CALLBACK");
		callbackIntent.setPackage(packageName);
		callbackIntent.putExtra("command", intent.getIntExtra("command", 0));
		sendBroadcastCompat(callbackIntent, ServiceIntents.signaturePermission(packageName));

		// The resulting status message includes the config serialized as JSON.
		setStatus(ConnectionStatus.CONNECTION_PARAMS_ERROR);

		broadcastStatus(getStatusMessage());

	}

	private void userDisconnect() {
		
		stopConnection(true);
		// Saving an all-empty config means later reloads find no topic or servers, so later
		// connect attempts end in a params error until a new config arrives.
		mqttConfig = Mqtt.builder().subTopic("").topic("").token("").vehicleId("").servers(new ArrayList<String>()).key("")
				.build();
		CloudUtils.saveMqtt(this, mqttConfig);
		mqttClient = null;
		subscriptions.clear();
		// Assigned directly rather than through setStatus, so this change is neither logged nor
		// time-stamped.
		status = ConnectionStatus.NOTCONNECTED_USERDISCONNECT;
		userDisconnected = true;

		return;
	}

	/**
	 * Returns true for any non-null action, even one that is not SENDMSG, so handleConnection then
	 * skips its status broadcast.
	 */
	private boolean handleAction(Intent intent) {

		if (intent != null) {
			String action = intent.getAction();
			if (action != null) {
				if (action.equalsIgnoreCase("com.qonect.services.mqtt.SENDMSG"))
					publishMessage(intent);
				return true;
			}
		}
		return false;
	}

	@TargetApi(5)
	private void registerReceivers() {
		// The null checks keep registration idempotent; releaseConnection nulls both fields so the
		// next connection registers them again.
		if (connectivityReceiver == null) {
			connectivityReceiver = new ConnectivityReceiver();
			IntentFilter intentfilter = new IntentFilter(
					"android.net.conn.CONNECTIVITY_CHANGE");
			registerReceiverCompat(connectivityReceiver, intentfilter);
		}
		if (pingSender == null) {
			pingSender = new PingSender();
			IntentFilter intentfilter1 = new IntentFilter(
					"com.qonect.services.mqtt.PING");
			registerReceiverCompat(pingSender, intentfilter1);
		}
	}

	@SuppressLint("NewApi")
	private void registerReceiverCompat(BroadcastReceiver receiver, IntentFilter filter) {
		// From API 33 a runtime receiver must declare its export state; non-exported receivers
		// still get system broadcasts such as the connectivity change.
		if (Build.VERSION.SDK_INT >= 33)
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		else
			registerReceiver(receiver, filter);
	}

	private void publishMessage(Intent intent) {
		// When offline the request is dropped with only a log line and no callback to the package.
		boolean internet = hasInternetAccess();
		boolean mqttService = isConnected();
		if (!internet) {
			CloudUtils.logInfo((new StringBuilder())
					.append("publish message failed: hasInternetAccess() -> ")
					.append(internet).append(", MQTT Service isConnected() -> ")
					.append(mqttService).toString());
			return;
		}
		{
			Intent callbackIntent = new Intent("com.ff.welrira.action.CALLBACK");
			callbackIntent.putExtra("command", 3);
			String packageName = intent.getStringExtra("packagename");
			if (mqttConfig.getKey() == null || ""
					.equals(mqttConfig.getKey())) {
				if (packageName == null || "".equals(packageName))
					return;
				callbackIntent.setPackage(packageName);
				callbackIntent.putExtra("status", 4);
				sendBroadcastCompat(callbackIntent, ServiceIntents.signaturePermission(packageName));
				return;
			}
			int messageType = intent.getIntExtra("messagetype", 0);
			int state = intent.getIntExtra("state", 0);
			byte[] payload = intent
					.getByteArrayExtra("com.qonect.services.mqtt.SENDMSG_MSG");
			// The payload is transformed by CloudUtils.decodeData using the message type, state
			// and configured key before it is published.
			payload = CloudUtils.decodeData(messageType, state, mqttConfig.getKey(), payload);
			// Status 1 is returned when there is no token or client, or when publish throws; 0
			// means the broker accepted the publish.
			if (mqttConfig == null || mqttConfig.getToken() == null || ""
					.equals(mqttConfig.getToken()) || mqttClient == null) {
				callbackIntent.putExtra("status", 1);
			} else {
				try {
					mqttClient.publish(new MqttSubscription(mqttConfig.getTopic()),
							new MqttOutgoingMessage(payload));
					callbackIntent.putExtra("status", 0);
					CloudUtils.logInfo("Published successfully.");
					// A successful publish proves the link is up, so a stale status is corrected
					// and broadcast.
					if (status != ConnectionStatus.CONNECTED) {
						setStatus(ConnectionStatus.CONNECTED);
						broadcastStatus(getStatusMessage());
					}
				} catch (MqttException mqttexception) {
					CloudUtils.logInfo(mqttexception.getMessage());
					callbackIntent.putExtra("status", 1);
				}
			}
			CloudUtils.logInfo((new StringBuilder()).append("packageName :.")
					.append(packageName).toString());
			if (packageName != null && !"".equals(packageName)) {
				callbackIntent.setPackage(packageName);
				sendBroadcastCompat(callbackIntent, ServiceIntents.signaturePermission(packageName));
			}
			return;
		}

	}

	/**
	 * Builds the text sent with status broadcasts; most states append the time of the last status
	 * change.
	 */
	private String getStatusMessage() {
		String message = "";
		switch (status) {
		case INITIAL:
			message = "Please wait";
			break;

		case CONNECTING:
			message = (new StringBuilder("Connecting @ ")).append(getStatusTime()).toString();
			break;

		case CONNECTED:
			message = (new StringBuilder("Connected @ ")).append(getStatusTime()).toString();
			break;

		case NOTCONNECTED_UNKNOWNREASON:
			message = (new StringBuilder(
					"Not connected - waiting for network connection @ "))
					.append(getStatusTime()).toString();
			break;

		case NOTCONNECTED_USERDISCONNECT:
			message = (new StringBuilder("Disconnected @ ")).append(getStatusTime()).toString();
			break;

		case NOTCONNECTED_DATADISABLED:
			message = (new StringBuilder(
					"Not connected - background data disabled @ ")).append(getStatusTime())
					.toString();
			break;

		case NOTCONNECTED_WAITINGFORINTERNET:
			message = (new StringBuilder("Unable to connect @ ")).append(getStatusTime())
					.toString();
			break;

		case CONNECTION_PARAMS_ERROR:

			message = "Not connected - Invalid mqtt connection params \r\n";
			if (mqttConfig != null)
				message = (new StringBuilder(
						"Not connected - Invalid mqtt connection params \r\n"))
						.append(new GsonBuilder().disableHtmlEscaping().create().toJson(mqttConfig)).toString();

			break;

		default:
			message = "";
			break;
		}
		return message;
	}

	/**
	 * Returns false after any MqttException. In that case the status is set and broadcast, a
	 * keep-alive alarm is scheduled so PingSender retries, and the client is discarded.
	 */
	private boolean connectToBroker() {
		boolean connected = true;
		try {
			MqttConnectOptions options = new DefaultMqttConnectOptions();
			options.setCleanSession(cleanSession);
			options.setKeepAliveInterval(keepAliveInterval);
			// When the config has a vehicle id, the login becomes "v-" plus the id, with the id as
			// password, overriding parsed credentials.
			if (mqttConfig != null && mqttConfig.getVehicleId() != null) {
				String vehicleId = mqttConfig.getVehicleId() == null ? "" : mqttConfig.getVehicleId();
				username = (new StringBuilder("v-")).append(vehicleId).toString();
				password = mqttConfig.getVehicleId() == null ? "".toCharArray()
						: mqttConfig.getVehicleId().toCharArray();
			}
			CloudUtils.logInfo((new StringBuilder())
					.append("username :")
					.append(username).toString());
			CloudUtils.logInfo((new StringBuilder())
					.append("password :")
					.append((Object) password).toString());
			options.setUserName(username);
			options.setPassword(password);
			mqttClient.connect(options);
			mqttClient.subscribe(new MqttSubscription(mqttConfig.getSubTopic()));
		} catch (MqttException mqttexception) {
			setStatus(ConnectionStatus.NOTCONNECTED_UNKNOWNREASON);
			if (mqttexception != null)
				broadcastStatus((new StringBuilder(
						"Unable to connect to server, reason: "))
						.append(mqttexception.getMessage()).toString());
			else
				broadcastStatus("Unable to connect to server.");
			scheduleKeepAlive();
			try {
				if (mqttClient != null && mqttClient.isConnected())
					mqttClient.disconnect();
			} catch (MqttException ex) {
				CloudUtils.logInfo("disconnect failed - mqtt exception");
			}
			this.mqttClient = null;
			connected = false;
		}
		return connected;
	}

	/**
	 * Does nothing when offline. Because the PendingIntent always uses request code 0 and the same
	 * action, each call replaces the existing repeating alarm rather than adding another.
	 */
	@TargetApi(5)
	private void scheduleKeepAlive() {
		if (hasInternetAccess()) {
			PendingIntent pendingIntent = PendingIntent
					.getBroadcast(
							this,
							0,
							new Intent(
									"com.qonect.services.mqtt.PING"),PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			// The repeat interval is drawn from 61000 to 121000 ms, and the first alarm fires
			// immediately.
			int interval = CloudUtils.randomInt(61000, 121000);
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), interval,
					pendingIntent);
		}
	}

	private boolean isConnected() {
		return mqttClient != null && mqttClient.isConnected();
	}

	@SuppressWarnings("deprecation")
	private boolean isBackgroundDataEnabled() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Before API 14 the system background-data setting decides; later versions treat plain
		// connectivity as enabled.
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH ? connectivityManager
				.getBackgroundDataSetting() : hasInternetAccess();
	}

	private boolean hasInternetAccess() {
		return isNetworkConnected();
	}

	private boolean isNetworkConnected() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}

	private String getStatusTime() {
		return statusTimestamp.toString();
	}

	private void createLogDirectory() {
		// Makes sure a "log" directory exists at the root of external storage.
		File file = new File((new StringBuilder())
				.append(Environment.getExternalStorageDirectory()
						.getPath()).append("/log").toString());
		if (!file.exists())
			file.mkdirs();
		new File(file.getPath(), "MqttService.csv");
	}

	/**
	 * Compares fresh availability flags with the stored ones; on any change it stores them and
	 * drops the connection so the next connect uses the new network.
	 */
	private synchronized void checkNetworkChange() {

		boolean[] networkState = CloudUtils.getNetworkAvailability(this);
		if (this.networkState[0] != networkState[0] || this.networkState[1] != networkState[1]) {
			this.networkState[0] = networkState[0];
			this.networkState[1] = networkState[1];
			CloudUtils.logInfo("network has changed, need to disconnect mqtt");
			disconnectClient();
		}
	}

	private void disconnectClient() {
		try {
			// A connect in progress is left alone, so a network change cannot cut it off
			// mid-handshake.
			if (mqttClient != null && mqttClient.isConnected()
					&& status != ConnectionStatus.CONNECTING) {
				mqttClient.disconnect();
			}
		} catch (MqttPersistenceException ex) {
			CloudUtils.logInfo("disconnect failed - persistence exception");
		} catch (MqttException ex) {
			CloudUtils.logInfo("disconnect failed - mqtt exception");
		}
		return;
	}

	public ConnectionStatus getStatus() {
		return status;
	}

	@TargetApi(5)
	synchronized void handleConnection(Intent intent) {
		if (mqttClient == null) {
			stopSelf();
		} else {
			if (userDisconnected) {
				userDisconnected = false;
				setStatus(ConnectionStatus.INITIAL);
			}
			if (status == ConnectionStatus.NOTCONNECTED_USERDISCONNECT) {
				// stay idle until the user connects again
			} else if (!isBackgroundDataEnabled()) {
				setStatus(ConnectionStatus.NOTCONNECTED_DATADISABLED);
				broadcastStatus((new StringBuilder(
						"Not connected - background data disabled @ "))
						.append(getStatusTime()).toString());
				CloudUtils
						.logInfo("No internet connections or no internet access permission");
				registerReceivers();
			} else {
				// Recorded so reconnectTask can detect a switch between network types.
				networkType = CloudUtils.getNetworkType(this);
				if (!isConnected()) {
					setStatus(ConnectionStatus.CONNECTING);

					if (!hasInternetAccess()) {
						setStatus(ConnectionStatus.NOTCONNECTED_WAITINGFORINTERNET);
						broadcastStatus((new StringBuilder("Waiting for network connection @ "))
								.append(getStatusTime()).toString());
					} else {
						connectToBroker();
					}
				}
				registerReceivers();
				// Runs after the connect attempt so a queued publish sees the new client; requests
				// without an action just get the current status broadcast.
				if (!handleAction(intent))
					broadcastCurrentStatus();
			}
		}
	}

	@Override
	public void messageArrived(MqttTopicFilter topicFilter, MqttReceivedMessage receivedMessage) {
		PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MQTT");
		wakeLock.acquire();
		CloudUtils.logInfo("Message Arrived");
		try {
			if (receivedMessage.getPayload() != null && registeredPackages != null
					&& registeredPackages.size() > 0) {
				boolean stored = false;
				// 0x1d4c0 is 120000, so a package whose stamp is older than 120000 ms counts as
				// inactive. Example: a package registered at time t gets a message at t+150000;
				// that message is saved once in DataStore, and the package gets a notification
				// broadcast instead of the message broadcast.
				for (String packageName : packageSnapshot())
					if (!registeredPackages.containsKey(packageName)
							|| System.currentTimeMillis()
									- registeredPackages.get(packageName) > 0x1d4c0L) {
						Message message = Message
								.builder(0,
										receivedMessage.getPayload()).build();
						if (!stored)
							DataStore.getInstance().saveMessage(message);
						stored = true;
						CloudUtils
								.logInfo((new StringBuilder("Message Arrived, MSG:"))
										.append(message.getContent()).toString());
						sendNotificationBroadcast(packageName,
								receivedMessage.getPayload());
					} else {
						sendMessageBroadcast(topicFilter.getName(), packageName, receivedMessage.getPayload());
					}
			}
		} catch (MqttException exception) {
			CloudUtils.logInfo(exception.getMessage().toString());
		}
		scheduleKeepAlive();
		wakeLock.release();
	}

	@Override
	public void connectionLost(Throwable throwable) {
		if (!hasInternetAccess()) {
			setStatus(ConnectionStatus.NOTCONNECTED_WAITINGFORINTERNET);
			if (throwable != null)
				broadcastStatus((new StringBuilder(
						"Connection lost - no network connection, reason:"))
						.append(throwable.getMessage()).toString());
			else
				broadcastStatus("Connection lost - no network connection");
		} else {
			setStatus(ConnectionStatus.NOTCONNECTED_UNKNOWNREASON);
			if (throwable != null)
				broadcastStatus((new StringBuilder(
						"Connection lost - reconnecting..., lost reason:"))
						.append(throwable.getMessage()).toString());
			else
				broadcastStatus("Connection lost - reconnecting...");
			scheduleKeepAlive();
		}
	}

	@Override
	public void connectComplete(boolean reconnect, String serverURI) {
		boolean connected = isConnected();
		CloudUtils.logInfo((new StringBuilder()).append("connectComplete:")
				.append(connected).toString());
		setStatus(connected ? ConnectionStatus.CONNECTED
				: ConnectionStatus.NOTCONNECTED_UNKNOWNREASON);
		broadcastStatus(getStatusMessage());
		scheduleKeepAlive();
	}

	public void broadcastCurrentStatus() {
		broadcastStatus(getStatusMessage());
	}

	@Override
	public void onCreate() {
		super.onCreate();
		init();
	}

	@Override
	public void onDestroy() {
		// stopConnection(false) also drops the binder; pending reconnects are cancelled, and
		// shutdown lets queued tasks finish.
		stopConnection(false);
		handler.removeCallbacks(reconnectTask);
		executor.shutdown();
		CloudUtils.logInfo("MQTTService stopped");
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// Routes a legacy start request straight into connectAsync without command dispatch.
		connectAsync(intent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		CloudUtils.logInfo("onStartCommand.....");
		if (intent != null) {
			
			int command = intent.getIntExtra("command", 0);
			CloudUtils.logInfo((new StringBuilder("Command Received-> "))
					.append(command).toString());
			switch (command) {
			case 1:
				registerPackage(intent, startId);
				break;

			case 2:
				sendUnregisterCallback(intent);
				break;

			case 3:
				queuePublish(intent);
				break;

			case 4:
				userDisconnect();
				break;

			case 6:
			case 7:
				registeredPackages.put(intent.getStringExtra("packagename"),
						Long.valueOf(System.currentTimeMillis()));
				break;

			case 9:
				String packageName = intent.getStringExtra("packagename");
				sendStatusBroadcast(packageName, getStatusMessage());
				break;

			default:
				connectAsync(intent);
				break;
			}
		}

		return START_STICKY;
	}

	/**
	 * Holds the service weakly so a bound client does not keep a destroyed service in memory;
	 * clear() drops the reference when the service is destroyed.
	 */
	public class LocalBinder<S> extends Binder {

		private WeakReference<S> reference;

		public LocalBinder(S service) {
			reference = new WeakReference<S>(service);
		}

		public S getService() {
			return (S) reference.get();

		}

		public void clear() {
			reference = null;

		}

	}

	/**
	 * On each alarm: reconnect when online but disconnected, only log when offline, otherwise ping
	 * the broker. A failed ping forces a disconnect and a fresh connect.
	 */
	public class PingSender extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (hasInternetAccess() && !isConnected()) {
				CloudUtils.logInfo(
						(new StringBuilder("Network connection-> "))
								.append(hasInternetAccess()).append(", MQTT service-> ")
								.append(isConnected()).toString());
				connectAsync(null);

			} else if (!hasInternetAccess()) {

				CloudUtils.logInfo("Waiting for network to come online again");

			} else {
				try {
					mqttClient.ping();
				} catch (MqttException mqttexception) {
					CloudUtils.logInfo("Ping MQTT server failed - MQTT exception");
					try {
						mqttClient.disconnect();
					} catch (MqttPersistenceException ex) {
						CloudUtils
								.logInfo("disconnect failed - persistence exception");
					} catch (MqttException ex) {
						CloudUtils.logInfo("disconnect failed - mqtt exception");
					}
					CloudUtils
							.logInfo((new StringBuilder("onReceive: MqttException="))
									.append(mqttexception).toString());
					connectAsync(null);
				}

			}
		}

	}

	/**
	 * Debounces connectivity broadcasts: each one cancels the pending reconnectTask and
	 * reschedules it 5000 to 10000 ms later, so a burst of changes triggers one run.
	 */
	private class ConnectivityReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			handler.removeCallbacks(reconnectTask);
			handler.postDelayed(reconnectTask,
					CloudUtils.randomInt(5000, 10000));

		}

	}

	/**
	 * A network-type switch drops the connection; then it reconnects when online and disconnected,
	 * or drops a same-type connection when offline. It finally stores the type and flags so
	 * checkNetworkChange compares against the latest network.
	 */
	private Runnable reconnectTask = new Runnable() {

		@Override
		public void run() {
			PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
			PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MQTT");
			wakeLock.acquire();

			boolean internet = hasInternetAccess();
			int currentNetworkType = CloudUtils.getNetworkType(appContext);
			if (networkType != currentNetworkType) {
				disconnectClient();
			}

			if (internet) {

				if (!isConnected()) {
					connectAsync(null);
				}
				
			} else {

				if (networkType == currentNetworkType) {
					disconnectClient();
				}
				
			}

			networkType = currentNetworkType;
			networkState = CloudUtils.getNetworkAvailability(appContext);
			wakeLock.release();

		}
	};
}
