/*
 * Feeds a service binding's lifecycle into a BrokerClient. A connection stores a broker proxy
 * under brokerLock and posts message 7, a null binder posts message 4 or 5, and a disconnection
 * clears the broker and posts message 6. Further work runs on the client's handler.
 */
package account;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

public final class BrokerConnection implements ServiceConnection {
    public final BrokerClient client;
    /**
     * Sent as arg1 of messages 7 and 6, so the handler can tie them to the bind request that
     * created this connection.
     */
    public final int requestId;

    public BrokerConnection(BrokerClient brokerClient, int requestId) {
        this.client = brokerClient;
        this.requestId = requestId;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        int state;
        BrokerProxy brokerProxy;
        BrokerClient brokerClient = this.client;
        // A null binder stores no broker. The client state is read under stateLock, and only state
        // 3 leads to message 5 with nullBinderReceived set.
        if (iBinder == null) {
            synchronized (brokerClient.stateLock) {
                state = brokerClient.state;
            }
            int what = 5;
            if (state != 3) {
                what = 4;
            } else {
                BrokerClient brokerClient2 = this.client;
                brokerClient2.nullBinderReceived = true;
            }
            Handler handler = this.client.handler;
            handler.sendMessage(handler.obtainMessage(what, this.client.connectionGeneration.get(), 16));
            return;
        }
        synchronized (this.client.brokerLock) {
            BrokerClient brokerClient3 = this.client;
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            // An in-process binder that is already a BrokerProxy is reused as is; anything else,
            // including a remote binder, gets a new BrokerProxy wrapper.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof BrokerProxy)) {
                brokerProxy = new BrokerProxy(iBinder);
            } else {
                brokerProxy = (BrokerProxy) queryLocalInterface;
            }
            brokerClient3.broker = brokerProxy;
        }
        BrokerClient brokerClient4 = this.client;
        int id = this.requestId;
        ConnectedCallback connectedCallback = new ConnectedCallback(brokerClient4, 0);
        Handler handler2 = brokerClient4.handler;
        handler2.sendMessage(handler2.obtainMessage(7, id, -1, connectedCallback));
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        BrokerClient brokerClient;
        synchronized (this.client.brokerLock) {
            brokerClient = this.client;
            brokerClient.broker = null;
        }
        Handler handler = brokerClient.handler;
        handler.sendMessage(handler.obtainMessage(6, this.requestId, 1));
    }
}
