package com.selbevik.servicios.entidadesdb;

import io.swagger.annotations.ApiParam;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * Esta clase SMLV es la que reune toda la informacion de la tabla T24SALARIOMINIMO de la base de datos.
 *
 */
@Entity
@Table(name = "T24SALARIOMINIMO")
@Data
public class SMLV {
	
	//respectivos campos de la base de datos.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "C24FECHAINI")
	@ApiParam(value = "Este campo es la fecha", name = "date", type = "Date", required = true, example = "29/12/09")
	private Date fechaIni;

	/**
	 * Rows are keyed by their start date (fechaIni), so there is one wage value per start date. As
	 * a primitive int, the value holds no decimals.
	 */
	@Column(name = "C24VALOR")
    @ApiParam(value = "Este campo es el valor del salario minimo de respectivo anio ", name = "valor", type = "int", required = true, example = "1000")
	private int valor;
	
}
