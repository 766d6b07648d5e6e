// Stand-in for the 3-D Secure SDK, which no registry here serves.
package com.cardinalcommerce.cardinalmobilesdk.models;

import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalEnvironment;
import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalUiType;
import com.cardinalcommerce.shared.userinterfaces.UiCustomization;

import org.json.JSONArray;

/** Keeps only the environment. */
public class CardinalConfigurationParameters {
    private CardinalEnvironment environment;

    public CardinalEnvironment getEnvironment() {
        return this.environment;
    }

    public void setEnvironment(CardinalEnvironment environment) {
        this.environment = environment;
    }

    /**
     * This and the next three setters discard their value, whereas the SDK keeps each setting.
     */
    public void setRequestTimeout(int requestTimeout) {
    }

    public void setRenderType(JSONArray renderType) {
    }

    public void setUiType(CardinalUiType uiType) {
    }

    public void setUICustomization(UiCustomization uiCustomization) {
    }
}
