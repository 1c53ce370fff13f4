/*
 * Empty interface with no methods; ApiResponse is one implementer.
 */
package com.ixtetro;

public interface IJsonable
{
}
