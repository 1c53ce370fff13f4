/*
 * Empty abstract base that gives net beans the IJsonable type; concrete subclasses must implement
 * any IJsonable methods.
 */
package com.ixtetro.icontrol.net;

import com.ixtetro.IJsonable;

public abstract class JsonableNetBean implements IJsonable {

}
