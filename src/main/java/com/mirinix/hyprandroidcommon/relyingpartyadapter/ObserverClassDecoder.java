// Stand-in for the hidden-code runtime: it decodes nothing and ignores its arguments.
package com.mirinix.hyprandroidcommon.relyingpartyadapter;

import android.app.Activity;
import android.content.Context;

import com.mirinix.hyprandroidcommon.fidoclient.client.TrustedFacetsAdapter;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;
import retrofit2.Response;

// Built as the observer of one relying-party request: it hands the server's reply to the request's
// callback, and a failure to the adapter's error handler, which reports it to the same callback.
// The other observer resolvers of the relying-party adapters hand out this class too.
public class ObserverClassDecoder extends DisposableObserver<Object> {
    public static final Map<Integer, Object> constructorCache = new ConcurrentHashMap<>();

    private final Context context;
    private final BaseJsonObjectCallback callback;
    private final BaseFidoRelyingPartyAdapter adapter;
    private final TrustedFacetsAdapter facetsAdapter;

    public static Object decodeClass(char key, int length, int offset) {
        return ObserverClassDecoder.class;
    }

    public ObserverClassDecoder(HyprUafOobRelyingPartyAdapter adapter, Activity activity,
            BaseJsonObjectCallback callback) {
        this(adapter, null, activity, callback);
    }

    public ObserverClassDecoder(HyprUafRelyingPartyAdapter adapter, Activity activity,
            BaseJsonObjectCallback callback) {
        this(adapter, null, activity, callback);
    }

    public ObserverClassDecoder(TrustedFacetsAdapter adapter, Context context, BaseJsonObjectCallback callback) {
        this(null, adapter, context, callback);
    }

    private ObserverClassDecoder(BaseFidoRelyingPartyAdapter adapter, TrustedFacetsAdapter facetsAdapter,
            Context context, BaseJsonObjectCallback callback) {
        this.adapter = adapter;
        this.facetsAdapter = facetsAdapter;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onNext(Object value) {
        if (value instanceof Response && !((Response<?>) value).isSuccessful()) {
            onError(new HttpException((Response<?>) value));
            return;
        }
        callback.onSuccess(value instanceof BaseJsonObject ? (BaseJsonObject) value : null);
    }

    @Override
    public void onError(Throwable e) {
        if (adapter != null) {
            adapter.isDebug(context, callback, e);
        } else {
            TrustedFacetsAdapter.notifySubscribeError(facetsAdapter, context, callback, e);
        }
    }

    @Override
    public void onComplete() {
    }
}
