// Stand-in for the 3-D Secure SDK, which no registry here serves.
package com.cardinalcommerce.cardinalmobilesdk.enums;

public enum CardinalEnvironment { STAGING, PRODUCTION }
