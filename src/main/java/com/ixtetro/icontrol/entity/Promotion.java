/*
 * Holds one promotion as a fastjson-mapped object and turns two comma-separated fields, app_nos
 * and package_names, into lists when they are first requested. getAppNOs and getPackageNames parse
 * their source string the first time they find something to return. They keep that result in
 * appNoList or packageNameList, and later calls return the same list. The raw strings stay
 * available through their own getters, and the remaining members only read or store a field.
 */
package com.ixtetro.icontrol.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Promotion implements IJsonable {

    @JSONField(name = "id")
    private int id;
    
    @JSONField(name = "number")
    private String number;
    
    @JSONField(name = "app_nos")
    private String app_nos;
    
    @JSONField(name = "package_names")
    private String package_names;
    
    @JSONField(name = "title_cn")
    private String title_cn;
    
    @JSONField(name = "title_en")
    private String title_en;
    
    @JSONField(name = "url_cn")
    private String url_cn;
    
    @JSONField(name = "url_en")
    private String url_en;

    @JSONField(name = "start_time")
    private Date start_time;
    
    @JSONField(name = "end_time")
    private Date end_time;
    
    @JSONField(name = "visited")
    private boolean visited;

    /**
     * Only getAppNOs fills this field, never setApp_nos. Once built, it keeps the numbers parsed
     * from whatever app_nos held at that moment.
     */
    private List<Integer> appNoList;

    private List<String> packageNameList;
    
    public List<Integer> getAppNOs() {

    	// Parsing runs only while no list is cached. If a parse ends with nothing, the field stays
    	// null and the next call parses again.
    	if (appNoList == null && app_nos != null && !"".equals(app_nos)) {
    		String[] appids = app_nos.split(",");
    		
    		if (appids == null || appids.length <= 0) {
    			return appNoList;
    		}
    		
    		for (int i = 0; i < appids.length; i ++) {
    			String appid = appids[i];
    			if (appid == null || "".equals(appid)) {
    				continue;
    			}
    			// The list is created at the first non-empty entry, before that entry is parsed.
    			// So "3,x,,5" gives [3, 5], "x" gives an empty list, and ",," gives null.
    			if (appNoList == null) {
    				appNoList = new ArrayList<Integer>();
    			}
    			try {
    				// Integer.parseInt accepts no spaces, so an entry such as " 5" is dropped
    				// along with any other non-numeric text.
    				appNoList.add(Integer.parseInt(appid));
    			} catch(NumberFormatException e) {
    				// 跳过非数字的编号
    			}
    		}
    	}
    	
    	return appNoList;
    }
    
    public String getApp_nos() {
    	return app_nos;
    }
    
    public Date getEnd_time(){
        return end_time;
    }
    
    public int getId(){
        return id;
    }
    
    public String getNumber(){
        return number;
    }
    
    public List<String> getPackageNames() {

    	// Uses the same caching as getAppNOs: "a,,b" yields [a, b], and entries keep any spaces
    	// they carry. The cached ArrayList itself is returned, so a caller that modifies it
    	// changes what later calls return.
    	if (packageNameList == null && package_names != null && !"".equals(package_names)) {
    		String[] packagenames = package_names.split(",");
    		
    		if (packagenames == null || packagenames.length <= 0) {
    			return packageNameList;
    		}
    		
    		for (int i = 0; i < packagenames.length; i ++) {
    			String packagename = packagenames[i];
    			if (packagename == null || "".equals(packagename)) {
    				continue;
    			}
    			if (packageNameList == null) {
    				packageNameList = new ArrayList<String>();
    			}
    			packageNameList.add(packagename);
    		}
    	}
    	
    	return packageNameList;
    }
    
    public String getPackage_names() {
    	return package_names;
    }
    
    public Date getStart_time(){
        return start_time;
    }
    
    public String getTitle_cn(){
        return title_cn;
    }

    public String getTitle_en(){
        return title_en;
    }

    public String getUrl_cn(){
        return url_cn;
    }

    public String getUrl_en(){
        return url_en;
    }

    public boolean isVisited(){
        return visited;
    }
    
    public void setApp_nos(String app_nos) {
    	this.app_nos = app_nos;
    }
    
    public void setEnd_time(Date end_time){
        this.end_time = end_time;
    }
    
    public void setId(int id){
        this.id = id;
    }
    
    public void setNumber(String number){
        this.number = number;
    }
    
    public void setPackage_names(String package_names) {
    	this.package_names = package_names;
    }
    
    public void setStart_time(Date start_time){
        this.start_time = start_time;
    }
    
    public void setTitle_cn(String title_cn){
        this.title_cn = title_cn;
    }
    
    public void setTitle_en(String title_en){
        this.title_en = title_en;
    }
    
    public void setUrl_cn(String url_cn){
        this.url_cn = url_cn;
    }
    
    public void setUrl_en(String url_en){
        this.url_en = url_en;
    }
    
    public void setVisited(boolean visited){
        this.visited = visited;
    }
}
