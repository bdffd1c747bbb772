/*
 * Holds one app's fields in memory. Equality and hash depend only on appId, so two instances with
 * the same id match in lists or sets even when their name, icon or position differ.
 */
package com.meltelio.android.db;

public class AppInfo{
	
	/**
	 * Text fields start as "" so their getters return non-null unless they are set to null. icon
	 * has no default and stays null until it is set.
	 */
	private String appId = "";
	private String englishName = "";
	private String chineseName = "";
	private String pinyinName = "";
	private String shortName = "";
	private String siteUrl = "";
	private byte[] icon;
	private String category = "";
	private int position;
	
	public void setPosition(int position) {
		this.position = position;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}
	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}
	public void setIcon(byte[] icon) {
		this.icon = icon;
	}
	public byte[] getIcon() {
		return icon;
	}
	public String getAppId() {
		return appId;
	}
	public String getChineseName() {
		return chineseName;
	}
	public String getSiteUrl() {
		return siteUrl;
	}
	
	
	 @Override
	public boolean equals(Object obj) {
		 if (this == obj)
	            return true;
	        if (obj == null)
	            return false;
	        if (getClass() != obj.getClass())
	            return false;
	        final AppInfo other = (AppInfo) obj;
	        // A null appId equals only another null appId.
	        if (appId == null) {
	            if (other.appId != null)
	                return false;
	        } else if (!appId.equals(other.appId))
	            return false;
	        return true;
	}
	 
	 @Override
	 public int hashCode() {
	        final int prime = 31;
	        int result = 1;
	        // Hashing only appId keeps hashCode consistent with equals.
	        result = prime * result + ((appId == null) ? 0 : appId.hashCode());
	        return result;
	    }
	 
}
