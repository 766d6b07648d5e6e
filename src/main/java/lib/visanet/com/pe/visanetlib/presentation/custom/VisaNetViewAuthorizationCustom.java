/*
 * Names the languages the authorization screen can be shown in.
 */
package lib.visanet.com.pe.visanetlib.presentation.custom;

public class VisaNetViewAuthorizationCustom {
    public enum VisaNetLanguage { DEFAULT, ES, EN }
}
