/*
 * Callback pair reporting either success or an exception for a LoadRequest.
 */
package android.popper.app;

public interface LoadCallback {
    void onSuccess(LoadRequest request);

    void onFailure(LoadRequest request, Exception e);
}
