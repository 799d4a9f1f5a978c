/*
 * Maps a task type name to a set of class names. The instance initializer stores one class under
 * "download", so only getDownloadCounter returns a set.
 */
package com.arialyy.aria;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ProxyClassCounter {
  private Map<String, Set<String>> typeMapping = new HashMap<>();


{

{
	  Set<String> set = new HashSet<>();
	  set.add("com.platform.jhj.activity.PdfViewerActivity");
	   typeMapping.put("download", set);
		}
	}

	  public ProxyClassCounter(){

	  }

  
  //获取观察者
  public final Set<String> getDownloadCounter() {
    return typeMapping.get("download");
  }
  
  public final Set<String> getUploadCounter() {
    // No set is stored under this key, so this getter and the two below return null.
    return typeMapping.get("upload");
  }
  
  public final Set<String> getDownloadGroupCounter() {
    return typeMapping.get("downloadGroup");
  }
  
  public final Set<String> getDownloadGroupSubCounter() {
    return typeMapping.get("downloadGroupSub");
  }

}
