// Stand-in for the 3-D Secure SDK, which no registry here serves: only what the library calls.
package com.cardinalcommerce.cardinalmobilesdk.enums;

public enum CardinalEnvironment { STAGING, PRODUCTION }
