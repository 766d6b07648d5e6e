package lib.visanet.com.pe.visanetlib.presentation.custom;

/**
 * How the caller customizes the authorization screen.
 */
public class VisaNetViewAuthorizationCustom {
    public enum VisaNetLanguage { DEFAULT, ES, EN }

    private VisaNetLanguage language = VisaNetLanguage.DEFAULT;

    public VisaNetLanguage getLanguage() {
        return this.language;
    }

    public void setLanguage(VisaNetLanguage language) {
        this.language = language;
    }
}
