package app.telemetry;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 *
 * Specific dispatcher for the version of Android where direct service starting
 * has been banned
 */

public class BindingDispatcher implements Dispatcher {
    private ConcurrentHashMap<ComponentName, BindingConnection > connections =
            new ConcurrentHashMap<ComponentName, BindingConnection >();

    private static final String TAG = StringDecryptor.decode("");

    /**
     * The service is not running, bind it.
     *
     * @param context Context
     * @param serviceClass The receiver
     * @param intent The intent to dispatch
     */
    private void sendWhenBound(Context context, Class<? extends ReceiverService> serviceClass, Intent intent){
        // bind and start if the service is not running
        context = context.getApplicationContext();
        ComponentName componentName = new ComponentName(context, serviceClass);
        BindingConnection connection = findConnection(componentName);

        // find the the existing connection
        if (connection != null && connection.isBound()){
            MainThreadHelper.logDebug(TAG, StringDecryptor.decode("") + intent);
            if (intent != null)
                broadcastIntent(context, componentName, intent);
            return;
        }

        MainThreadHelper.logDebug(TAG, StringDecryptor.decode(""));

        // to be returned from the bind connection, create a new one if necessary
        if (connection == null) {
            connection = new BindingConnection(context);
            registerConnection(componentName, connection);
        }

        // if no intent specified, activate the service is sufficient
        if (intent == null) {
            intent = new Intent();
            intent.setComponent(componentName);
        } else {
            connection.enqueue(intent);
        }

        // bind now
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     *
     * @param context The source context
     * @param serviceClass The service class
     */
    @Override
    public void dispatch(Context context, Class<? extends ReceiverService> serviceClass) {
        sendWhenBound(context, serviceClass, null);
    }

    /**
     *
     * @param context The context
     * @param serviceClass The service class
     * @param intent The intent
     */
    @Override
    public void dispatch(Context context, Class<? extends ReceiverService> serviceClass, Intent intent) {
        context = context.getApplicationContext();
        ComponentName netComponent = intent.getComponent();

        // if the class is not the same, it must be wrong
        if (netComponent == null || !serviceClass.getName().equals(netComponent.getClassName())) {
            MainThreadHelper.logInfo(TAG, StringDecryptor.decode("") + netComponent + StringDecryptor.decode("") + serviceClass);
            return;
        }

        // send is the service is bound
        dispatchIfBound(context, serviceClass, intent);
    }


    private void flushQueue(ComponentName componentName, BindingConnection connection){
        MainThreadHelper.logDebug(TAG, StringDecryptor.decode(""));
        registerConnection(componentName, connection);
        Intent intent;
        while((intent = connection.getPendingIntents().poll()) != null) {
            broadcastIntent(connection.getContext(), componentName, intent);
        }

        MainThreadHelper.logDebug(TAG, StringDecryptor.decode(""));
    }

    /**
     *
     * @param componentName The broken service identification
     */
    private  void handleDisconnect(ComponentName componentName){
        MainThreadHelper.logDebug(TAG, StringDecryptor.decode(""));
        clearBinder(componentName);
    }

    private void broadcastIntent(Context context, ComponentName componentName, Intent intent){
        MainThreadHelper.logDebug(TAG, StringDecryptor.decode(""));
        Intent trueIntent = new Intent(PackageNameHelper.getPackageName(context) + StringDecryptor.decode("") + componentName.getClassName());
        trueIntent.setPackage(context.getPackageName());
        trueIntent.putExtra(StringDecryptor.decode(""), intent);
        context.sendBroadcast(trueIntent);
    }

    private void dispatchIfBound(Context context, Class<? extends ReceiverService> serviceClass, Intent intent){
        MainThreadHelper.logDebug(TAG, StringDecryptor.decode(""));
        ComponentName componentName = intent.getComponent();
        BindingConnection connection = findConnection(componentName);

        // Already activate, just send
        if (connection != null && connection.isBound()){
            broadcastIntent(context, componentName, intent);
            return;
        }

        MainThreadHelper.logDebug(TAG, StringDecryptor.decode(""));
        sendWhenBound(context, serviceClass, intent);
    }

    private void registerConnection(ComponentName name, BindingConnection connection){
        if (name == null) {
            MainThreadHelper.logInfo(TAG, StringDecryptor.decode("") );
            return;
        }

        connections.put(name, connection);
    }

    private void clearBinder(ComponentName componentName){
        BindingConnection connection = findConnection(componentName);
        if (connection != null)
            connection.setBinder(null);
    }

    private BindingConnection findConnection(ComponentName componentName){
        if (componentName == null)
            return null;

        return connections.get(componentName);
    }

    class BindingConnection implements android.content.ServiceConnection {
        IBinder binder;
        private int bindState = 0;
        private final ConcurrentLinkedQueue<Intent> pendingIntents = new ConcurrentLinkedQueue<Intent>();
        private Context context;

        public BindingConnection(Context context) {
            this.context = context;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = service;
            flushQueue(name, this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            binder = null;
            handleDisconnect(name);
        }

        @Override
        public void onBindingDied(ComponentName name) {
            binder = null;
            handleDisconnect(name);
        }

        boolean isBound(){
            return binder != null;
        }

        void setBinder(IBinder binder){
            this.binder = binder;
        }

        public Context getContext() {
            return context;
        }

        void enqueue(Intent intent){
            pendingIntents.add(intent);
        }

        public ConcurrentLinkedQueue<Intent> getPendingIntents() {
            return pendingIntents;
        }
    }
}
