/*
 * Container of twenty-six public lists of CarBrandNameDto, named A through Z, and the type of the
 * data field in CarBrandDto.
 */
package xin.vico.car.dto;

import java.util.ArrayList;
import java.util.List;

public class CarBrandPrefixDto {

	/**
	 * Each list starts as an empty ArrayList rather than null, so a reader can iterate or call
	 * size on any letter without a null check unless the field was reassigned. A lookup by letter
	 * has to go through the matching field, since there is no map or accessor.
	 */
	public List<CarBrandNameDto> A = new ArrayList<>();
	public List<CarBrandNameDto> B = new ArrayList<>();
	public List<CarBrandNameDto> C = new ArrayList<>();
	public List<CarBrandNameDto> D = new ArrayList<>();
	public List<CarBrandNameDto> E = new ArrayList<>();
	public List<CarBrandNameDto> F = new ArrayList<>();
	public List<CarBrandNameDto> G = new ArrayList<>();
	public List<CarBrandNameDto> H = new ArrayList<>();
	public List<CarBrandNameDto> I = new ArrayList<>();
	public List<CarBrandNameDto> J = new ArrayList<>();
	public List<CarBrandNameDto> K = new ArrayList<>();
	public List<CarBrandNameDto> L = new ArrayList<>();
	public List<CarBrandNameDto> M = new ArrayList<>();
	public List<CarBrandNameDto> N = new ArrayList<>();
	public List<CarBrandNameDto> O = new ArrayList<>();
	public List<CarBrandNameDto> P = new ArrayList<>();
	public List<CarBrandNameDto> Q = new ArrayList<>();
	public List<CarBrandNameDto> R = new ArrayList<>();
	public List<CarBrandNameDto> S = new ArrayList<>();
	public List<CarBrandNameDto> T = new ArrayList<>();
	public List<CarBrandNameDto> U = new ArrayList<>();
	public List<CarBrandNameDto> V = new ArrayList<>();
	public List<CarBrandNameDto> W = new ArrayList<>();
	public List<CarBrandNameDto> X = new ArrayList<>();
	public List<CarBrandNameDto> Y = new ArrayList<>();
	public List<CarBrandNameDto> Z = new ArrayList<>();
}
