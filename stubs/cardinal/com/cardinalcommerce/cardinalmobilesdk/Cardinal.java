// Stand-in for the 3-D Secure SDK, which no registry here serves.
package com.cardinalcommerce.cardinalmobilesdk;

import android.content.Context;

import com.cardinalcommerce.cardinalmobilesdk.models.CardinalConfigurationParameters;

public class Cardinal {
    private static final Cardinal INSTANCE = new Cardinal();
    private CardinalConfigurationParameters configurationParameters;

    public static Cardinal getInstance() {
        return INSTANCE;
    }

    /**
     * Only keeps the parameters and ignores the context, unlike the real SDK.
     */
    public void configure(Context context, CardinalConfigurationParameters configurationParameters) {
        this.configurationParameters = configurationParameters;
    }

    public CardinalConfigurationParameters getConfigurationParameters() {
        return this.configurationParameters;
    }
}
