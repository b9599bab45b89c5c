/*
 * Holds one shared graph value, created once at class initialization from
 * VpnSurveyContent.INSTANCE.
 */
package app.vpn.survey;

import a1.b_2;

public abstract class VpnSurveyNavGraph {

    public static final b_2 graph = new b_2(-1232717382,
            VpnSurveyContent.INSTANCE,
            false);
}
