/*
 * Serves as a map key built from an int type and a string key, with value equality over both
 * fields.
 */
package com.braredex.flight.model;

/**
 * Both fields are public and mutable, so neither should change while the object sits in a HashMap
 * or HashSet, or lookups will miss it.
 */
public class CacheKey {

	public int type;
	public String key;
	
	/**
	 * 构造方法
	 */
	public CacheKey(int type, String key){
		this.type = type;
		this.key = key;
	}
	
	
	@Override
	public boolean equals(Object o) {
		if ( this == o ) return true;
        if ( o == null || getClass() != o.getClass() ) return false;
        
        CacheKey cacheKey = (CacheKey) o;
        
        if ( type != cacheKey.type ) return false;
        // Two null keys count as equal, which matches hashCode treating a null key as 0.
        if ( key != null ? !key.equals(cacheKey.key) : cacheKey.key != null )
            return false;
        return true;
	}

	@Override
	public int hashCode() {
		int result = type;
        // Example: type 2 with a null key hashes to 2, and with a key it hashes to 62 plus
        // key.hashCode().
        result = 31 * result + ( key != null ? key.hashCode() : 0 );
        return result ;
	}

	

}
