/*
 * Holds eleven independent string lists, one per vehicle attribute, each reached through a getter,
 * a replacing setter and an add method that appends one entry. No list is created by the class
 * itself. Each add method therefore throws NullPointerException until the matching setter has
 * supplied a list. Getters hand out the stored list itself, so a caller's changes to it are seen
 * by every other holder of this object.
 */
package com.letv.leauto.ecolink.ui.vehiclebean;

import java.util.ArrayList;

public class VehicleOptionLists {
	//添加车辆 数据
	 private ArrayList<String> brands;//brand
	 private ArrayList<String> models;//model
	 private ArrayList<String> colors;//color
	 private ArrayList<String> types;//type
	 private ArrayList<String> years;//year
	 private ArrayList<String> series;//series
	 private ArrayList<String> engines;//engine
	 private ArrayList<String> transmissions;//transmission
	 private ArrayList<String> seats;//seats
	 private ArrayList<String> fuels;//fuel
	 private ArrayList<String> levels;//level

	public ArrayList<String> getLevels() {
		return levels;
	}

	/**
	 * Precondition: setLevels must have been called with a non-null list first, or this throws
	 * NullPointerException.
	 */
	public void addLevel(String cur) {
		this.levels.add(cur);
	}

	/**
	 * Stores the caller's list reference, so later add calls here also change the caller's list.
	 */
	public void setLevels(ArrayList<String> levels) {
		this.levels = levels;
	}

	public ArrayList<String> getBrands() {
		return brands;
	}

	/**
	 * Appends even if the value is already present, so duplicates and nulls are kept in order.
	 */
	public void addBrand(String cur) {
		this.brands.add(cur);
	}
	public void setBrands(ArrayList<String> brands) {
		this.brands = brands;
	}

	public ArrayList<String> getModels() {
		return models;
	}

	public void addModel(String cur) {
		this.models.add(cur);
	}

	public void setModels(ArrayList<String> models) {
		this.models = models;
	}

	public ArrayList<String> getColors() {
		return colors;
	}

	public void addColor(String cur) {
		this.colors.add(cur);
	}

	public void setColors(ArrayList<String> colors) {
		this.colors = colors;
	}

	public ArrayList<String> getTypes() {
		return types;
	}
	public void addType(String cur) {
		this.types.add(cur);
	}

	public void setTypes(ArrayList<String> types) {
		this.types = types;
	}

	public ArrayList<String> getYears() {
		return years;
	}

	public void addYear(String cur) {
		this.years.add(cur);
	}

	public void setYears(ArrayList<String> years) {
		this.years = years;
	}

	public ArrayList<String> getSeries() {
		return series;
	}

	/**
	 * Series is both singular and plural here, so this appends one entry to the series list.
	 */
	public void addSeries(String cur) {
		this.series.add(cur);
	}

	public void setSeries(ArrayList<String> series) {
		this.series = series;
	}

	public ArrayList<String> getEngines() {
		return engines;
	}

	public void addEngine(String cur) {
		this.engines.add(cur);
	}

	public void setEngines(ArrayList<String> engines) {
		this.engines = engines;
	}

	public ArrayList<String> getTransmissions() {
		return transmissions;
	}

	public void addTransmission(String cur) {
		this.transmissions.add(cur);
	}

	public void setTransmissions(ArrayList<String> transmissions) {
		this.transmissions = transmissions;
	}

	public ArrayList<String> getSeats() {
		return seats;
	}

	public void addSeat(String cur) {
		this.seats.add(cur);
	}

	public void setSeats(ArrayList<String> seats) {
		this.seats = seats;
	}

	public ArrayList<String> getFuels() {
		return fuels;
	}

	public void addFuel(String cur) {
		this.fuels.add(cur);
	}

	/**
	 * Replaces the fuel list; entries added through addFuel before this call stay only in the old
	 * list.
	 */
	public void setFuels(ArrayList<String> fuels) {
		this.fuels = fuels;
	}
}
