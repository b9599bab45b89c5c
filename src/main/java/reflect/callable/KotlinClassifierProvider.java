/*
 * Exposes a classifier object, typed as g_2, through getKotlinClassifier.
 */
package reflect.callable;

import bg.g_2;

public interface KotlinClassifierProvider {
    g_2 getKotlinClassifier();
}
