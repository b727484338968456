/*
 * Immutable result of a token request: the token, its expiration timestamp and a response code.
 * equals and hashCode both treat code 0 apart from the others and defer to CommonUtils for the
 * rest, which keeps them consistent with each other.
 */
package unnamed;

public final class TokenResult {
  public final String token;
  
  public final long tokenExpirationTimestamp;
  
  public final int responseCode;
  
  public TokenResult(int responseCode, long tokenExpirationTimestamp, String token) {
    this.token = token;
    this.tokenExpirationTimestamp = tokenExpirationTimestamp;
    this.responseCode = responseCode;
  }
  
  public static TokenResultBuilder newBuilder() {
    TokenResultBuilder builder = new TokenResultBuilder();
    // The builder starts with an expiration of 0.
    builder.tokenExpirationTimestamp = 0L;
    return builder;
  }
  
  @Override
  public final boolean equals(Object other) {
    boolean result = true;
    if (other == this)
      return true; 
    if (other instanceof TokenResult) {
      TokenResult that = (TokenResult)other;
      String ownToken = this.token;
      if ((ownToken == null) ? (that.token == null) : ownToken.equals(that.token)) {
        long otherExpiration = that.tokenExpirationTimestamp;
        if (this.tokenExpirationTimestamp == otherExpiration) {
          int otherCode = that.responseCode;
          int ownCode = this.responseCode, comparedCode = otherCode;
          // Code 0 equals only 0, with no call to CommonUtils; any other code is compared through
          // enumEquals.
          if (ownCode == 0) {
            if (otherCode != 0)
              result = false; 
            return result;
          } 
          return CommonUtils.enumEquals(ownCode, comparedCode);
        } 
        return false;
      } 
      return false;
    } 
    return false;
  }
  
  @Override
  public final int hashCode() {
    // The token hash, or 0 for null, is XORed with 1000003 and then multiplied by 1000003 before
    // the expiration hash is mixed in, since * binds tighter than ^. The products wrap on int
    // overflow.
    int tokenHash = ((this.token == null) ? 0 : this.token.hashCode()) ^ 1000003;
    long expiration = this.tokenExpirationTimestamp;
    // Folds the long into an int by XORing its high 32 bits into the low ones: an expiration of
    // 2^32 + 5 gives 1 ^ 5 = 4.
    int expirationHash = (int)(expiration ^ expiration >>> 32L);
    int codeHash = this.responseCode;
    if (codeHash != 0) {
      codeHash = CommonUtils.enumHashCode(codeHash);
    } else {
      codeHash = 0;
    } 
    return codeHash ^ (expirationHash ^ tokenHash * 1000003) * 1000003;
  }
  
  @Override
  public final String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("TokenResult{token=");
    stringBuilder.append(this.token);
    stringBuilder.append(", tokenExpirationTimestamp=");
    stringBuilder.append(this.tokenExpirationTimestamp);
    stringBuilder.append(", responseCode=");
    stringBuilder.append(EnumNames.responseCodeName(this.responseCode));
    stringBuilder.append("}");
    return stringBuilder.toString();
  }
}
