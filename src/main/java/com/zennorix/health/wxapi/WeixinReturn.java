/*
 * Serializable holder for the fields of a WeChat Pay order reply, read by WeixinPayHelper through
 * getNonce_str and getPrepay_id. The private fields are camelCase, but every multi-word accessor
 * uses an underscore form such as getReturn_code, so code that maps properties by accessor name
 * sees those forms. isSucces judges the reply by the return code alone.
 */
package com.zennorix.health.wxapi;

import com.norvivel.core.utils.StringUtils;

import java.io.Serializable;

public class WeixinReturn implements Serializable {

    /**
     * Fixed so serialized instances stay readable after compatible edits; changing it makes
     * previously serialized objects fail to deserialize.
     */
    private static final long serialVersionUID = 6575552449556150842L;

    /**
     * 返回状态码
     */
    private String returnCode;
    /**
     * 返回信息
     */
    private String returnMsg;
    /**
     * 应用ID
     */
    private String appid;
    /**
     * 商户号
     */
    private String mchId;
    /**
     * 随机字符串
     */
    private String nonceStr;
    /**
     * 签名
     */
    private String sign;
    /**
     * 业务结果
     */
    private String resultCode;
    /**
     * 预支付交易会话标识，用于后续接口调用中使用
     */
    private String prepayId;
    /**
     * 交易类型
     */
    private String tradeType;

    /**
     * 商家数据包
     */
    private String packages;


    /**
     * transactionId, outTradeNo and timeEnd are set only through their setters and are left out of
     * toString.
     */
    private String transactionId;

    private String outTradeNo;

    private String timeEnd;

    /**
     * Getters and setters are plain pass-throughs with no validation or conversion, so null or
     * empty values are stored and returned as given.
     */
    public String getReturn_code() {
		return returnCode;
	}

	public String getReturn_msg() {
		return returnMsg;
	}

	public String getAppid() {
		return appid;
	}

	public String getMch_id() {
		return mchId;
	}

	public String getNonce_str() {
		return nonceStr;
	}

	public String getSign() {
		return sign;
	}

	public String getResult_code() {
		return resultCode;
	}

	public String getPrepay_id() {
		return prepayId;
	}

	public String getTrade_type() {
		return tradeType;
	}

    public String getOut_trade_no() {
        return outTradeNo;
    }

    public void setOut_trade_no(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getTransaction_id() {
        return transactionId;
    }

    public void setTransaction_id(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTime_end() {
        return timeEnd;
    }

    public void setTime_end(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public void setReturn_code(String returnCode) {
		this.returnCode = returnCode;
	}

	public void setReturn_msg(String returnMsg) {
		this.returnMsg = returnMsg;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setMch_id(String mchId) {
		this.mchId = mchId;
	}

	public void setNonce_str(String nonceStr) {
		this.nonceStr = nonceStr;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setResult_code(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setPrepay_id(String prepayId) {
		this.prepayId = prepayId;
	}

	public void setTrade_type(String tradeType) {
		this.tradeType = tradeType;
	}

    public String getPackages() {
        return packages;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    /**
     * toString
     */
    @Override
    public String toString() {
		// Labels itself UnifiedorderReturn and prints only the first nine fields, omitting
		// packages and the last three.
		return "UnifiedorderReturn [return_code=" + returnCode + ", return_msg="
				+ returnMsg + ", appid=" + appid + ", mch_id=" + mchId
				+ ", nonce_str=" + nonceStr + ", sign=" + sign + ", result_code="
				+ resultCode + ", prepay_id=" + prepayId + ", trade_type="
				+ tradeType + "]";
	}

    /**
     * Compares returnCode with "SUCCESS"; resultCode is not consulted.
     */
    public boolean isSucces() {
        return StringUtils.equals(returnCode, "SUCCESS");
    }
}
