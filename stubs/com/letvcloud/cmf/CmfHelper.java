// Stand-in for the cloud media framework's helper class (com.letvcloud.cmf.CmfHelper, not served
// by any registry). The app only declares a field of this type.
package com.letvcloud.cmf;

public class CmfHelper {
}
