/*
 * Holds process-wide settings as public static fields that are read and written without
 * synchronization, so a value stays in force for every later reader until it is overwritten. The
 * REST clients read endPointURL, merchantID and userTokenID at the moment each request is built.
 */
package lib.visanet.com.pe.visanetlib;

/**
 * The static settings that the caller fills before it opens the authorization screen.
 */
public class VisaNet {
    public enum VisaNetChannel { MOBILE, WEB }

    public enum VisaNetRecurrenceType { FIXED, VARIABLE }

    public enum VisaNetFrequency { MONTHLY, ANNUAL }

    /**
     * Empty until the caller sets it, and Retrofit rejects an empty base URL, so this must be
     * filled before any REST call.
     */
    public static String endPointURL = "";
    public static VisaNetChannel channel = VisaNetChannel.MOBILE;
    public static boolean countable = true;
    public static String purchaseNumber;
    public static double amount;
    public static String merchantID;
    public static String userTokenID;
    public static String registerName;
    public static String registerLastname;
    public static String registerEmail;
    public static boolean recurrence;
    public static String recurrenceProductId;
    public static double recurrenceMaxAmount = -1;
    public static double recurrenceAmount;
    public static String recurrenceBeneficiaryId;
    public static String recurrenceBeneficiaryName;
    public static String recurrenceBeneficiaryLastname;
    public static VisaNetRecurrenceType recurrenceType = VisaNetRecurrenceType.FIXED;
    public static VisaNetFrequency frequency = VisaNetFrequency.MONTHLY;
    public static String recurrenceDocumentType;
    public static String recurrenceDocumentId;
}
