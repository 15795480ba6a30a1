/*
 * The shared ad client that QySdk builds once and keeps for the whole process. It holds the
 * application's context rather than the caller's, so it does not keep an Activity alive.
 */
package com.norvabex.sspsdk;

import android.content.Context;

/**
 * QyClient
 */
public final class QyClient {

    final QySdkConfig mConfig;

    final Context mContext;

    QyClient(QySdkConfig config, Context context) {
        mConfig = config;
        mContext = context.getApplicationContext();
    }
}
