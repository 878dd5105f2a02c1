/*
 * Cart response whose items list starts empty. Each CartItem holds a RespPackage, a quantity and a
 * stored cost. getCost works out the subtotal from the package price when there is one.
 * rebuildPackage copies the package into a new RespPackage shaped for order submission, with
 * product names and counts as parallel string lists.
 */
package com.zennorix.health.bean;

import com.norvivel.core.bean.Result;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 * 
 */
public class RespCart extends Result {

	private List<CartItem> items = new ArrayList<CartItem>();

	public List<CartItem> getItems() {
		return items;
	}

	public void setItems(List<CartItem> items) {
		this.items = items;
	}

	/**
	 * 购物车条目，id 与套餐 id 相同
	 */
	public static class CartItem implements Serializable {

		private static final long serialVersionUID = 1L;

		private Long id;
		private RespPackage pack;
		private int quantity;
		private BigDecimal cost;

		public CartItem() {
		}

		public CartItem(Long id, RespPackage pack, int quantity) {
			this.id = id;
			this.pack = pack;
			this.quantity = quantity;
		}

		/**
		 * 生成提交订单用的套餐条目：套餐 id、名称、价格、数量及其商品名与数量
		 */
		public RespPackage rebuildPackage() {
			// Requires pack to be non-null. Products are copied in order, so index i of
			// productStrs and of nums describes the same product; e.g. products A with num 2 and B
			// with num 1 give [A, B] and ["2", "1"]. A null product list leaves both lists empty.
			RespPackage p = new RespPackage();
			p.setId(pack.getId());
			p.setTitle(pack.getTitle());
			p.setImage(pack.getImage());
			p.setPrice(pack.getPrice());
			p.setQuantity(quantity);
			if (pack.getProducts() != null) {
				for (RespProduct product : pack.getProducts()) {
					p.getProductStrs().add(product.getName());
					p.getNums().add(String.valueOf(product.getNum()));
				}
			}
			return p;
		}

		public Long getId() {
			return id;
		}

		public void setId(Long id) {
			this.id = id;
		}

		public RespPackage getPack() {
			return pack;
		}

		public void setPack(RespPackage pack) {
			this.pack = pack;
		}

		public int getQuantity() {
			return quantity;
		}

		public void setQuantity(int quantity) {
			this.quantity = quantity;
		}

		/**
		 * 小计：单价乘数量；没有单价时用服务器给出的值
		 */
		public BigDecimal getCost() {
			// E.g. price 19.90 with quantity 3 gives 59.70; while a price is present, whatever was
			// passed to setCost is ignored.
			if (pack != null && pack.getPrice() != null) {
				return pack.getPrice().multiply(new BigDecimal(quantity));
			}
			return cost;
		}

		public void setCost(BigDecimal cost) {
			this.cost = cost;
		}
	}
}
