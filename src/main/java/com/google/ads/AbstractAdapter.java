/*
 * Declares a package-private abstract adapter type that adds no members to AdapterBase.
 */
package com.google.ads;

abstract class AbstractAdapter extends AdapterBase{}
