/*
 * Receiverless "dataStore" property reference whose descriptor takes a Context and returns a
 * DataStore.
 */
package reflect.callable;

public final class DataStoreProperty extends MutableProperty1Base {

    public DataStoreProperty(Class ownerClass) {
        super(NoReceiver.INSTANCE,ownerClass,"dataStore","getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;",0);

    }
}
