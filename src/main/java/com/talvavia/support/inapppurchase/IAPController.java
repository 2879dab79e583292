/*
 * An empty public class with no fields or methods.
 */
package com.talvavia.support.inapppurchase;

public class IAPController {
}
