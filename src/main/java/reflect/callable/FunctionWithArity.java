/*
 * Function type that reports how many arguments it takes through getArity.
 */
package reflect.callable;

import bg.g_2;

public interface FunctionWithArity extends g_2 {
    int getArity() ;
}
