/*
 * Decides once, at construction, whether data collection is enabled for a given name. A value
 * stored in that name's Firebase prefs file wins. Otherwise the app manifest meta-data is read,
 * and if neither source has the key the result is true.
 */
package app.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import r3.Bootstrap;

public final class DataCollectionState {
    public final boolean dataCollectionEnabled;

    public DataCollectionState(Context context, String str) {
        boolean z = true;
        Context context2 = Bootstrap.resolveContext(context);
        SharedPreferences sharedPreferences = context2.getSharedPreferences("com.google.firebase.common.prefs:" + str, 0);
        // contains is checked first because getBoolean alone cannot tell a stored true from its
        // default.
        if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {
            this.dataCollectionEnabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
            return;
        }
        // Fall back to the manifest meta-data, enabled by default
        try {
            PackageManager packageManager = context2.getPackageManager();
            if (packageManager != null) {
                // Flag 128 is PackageManager.GET_META_DATA; without it metaData would be null.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context2.getPackageName(), 128);
                if (applicationInfo != null) {
                    BaseBundle bundle = applicationInfo.metaData;
                    // For example, with no stored preference and meta-data set to false, the field
                    // ends up false.
                    if (bundle != null && bundle.containsKey("firebase_data_collection_default_enabled")) {
                        z = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException unused) {
        }
        this.dataCollectionEnabled = z;
    }
}
